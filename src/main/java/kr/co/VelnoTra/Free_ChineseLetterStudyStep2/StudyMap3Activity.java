/*
 * Last map screen: its four cards, levels 9 to 12, each store their tag in AppConfig.levelText and
 * open TutorialActivity. It has no down button, only back.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class StudyMap3Activity extends BaseMenuActivity {

    /**
     * Shared by all four cards; a tag that is not a String makes the cast throw.
     */
    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppConfig.levelText = (String) view.getTag();
            Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
            startActivity(intent);
            AppConfig.isChangingScreen = true;
        }
    };

    public void setupViews() {
        for (int id : new int[]{R.id.btnStudyMap3Level9, R.id.btnStudyMap3Level10, R.id.btnStudyMap3Level11, R.id.btnStudyMap3Level12}) {
            findViewById(id).setOnClickListener(cardClickListener);
        }

        findViewById(R.id.btnStudyMap3Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studymap3);
        setupViews();
        super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
    }
}
