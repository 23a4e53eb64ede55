package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Last map of a stage. It has only level cards and back, with no further map and no ad.
 */
public class StudyMap3Activity extends BaseMenuActivity {

    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag must be a String. It sets the level before the tutorial opens.
            AppConfig.levelText = (String) view.getTag();
            Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
            startActivity(intent);
            AppConfig.isCorrect = true;
        }
    };

    public void setupViews() {
        // four consecutive card button ids
        for (int i = 0; i < 4; ++i) {
            findViewById(2131230895 + i).setOnClickListener(cardClickListener);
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
        super.hideBanner((ViewGroup) findViewById(android.R.id.content));
    }
}
