/*
 * Study menu whose four option buttons share one listener. Each button's integer tag sets
 * AppConfig.stage and tutorialIndex, which the map and tutorial screens read. The listener then
 * opens the first map or, for tag 5, TutorialActivity directly.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class StudyMenuActivity extends BaseMenuActivity {

    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            // The tag must hold an integer. stage is one less than it: tag "3" gives stage 2 and
            // tutorialIndex 3. The map screens then read dayGroupSizes[stage - 1].
            AppConfig.stage = Integer.parseInt(tag) - 1;
            AppConfig.tutorialIndex = Integer.parseInt(tag);
            Intent intent;

            // Tag "5" skips the map screens and goes to the tutorial with stage 4; every other tag
            // starts at StudyMap1Activity.
            if (AppConfig.tutorialIndex == 5) {
                intent = new Intent(getApplicationContext(), TutorialActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), StudyMap1Activity.class);
            }

            startActivity(intent);
            AppConfig.isChangingScreen = true;
        }
    };

    public void setupViews() {
        // Which option a button opens depends only on its tag, not on its id.
        findViewById(R.id.btnStudyMenuRadical).setOnClickListener(menuClickListener);
        findViewById(R.id.btnStudyMenuGrade).setOnClickListener(menuClickListener);
        findViewById(R.id.btnStudyMenuBlink).setOnClickListener(menuClickListener);
        findViewById(R.id.btnStudyMenuIdiom).setOnClickListener(menuClickListener);

        findViewById(R.id.btnStudyMenuBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studymenu);
        setupViews();
        super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
    }
}
