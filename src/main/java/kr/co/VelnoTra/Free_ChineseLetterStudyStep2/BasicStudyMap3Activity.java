/*
 * Last map page. Days 9 to 12 open TutorialActivity with their tag stored in AppConfig.levelText,
 * and a back button returns through the inherited handling. There is no down button and no ad
 * handling.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class BasicStudyMap3Activity extends BaseMenuActivity {

    /**
     * Same contract as the earlier pages: the String tag becomes levelText, and isChangingScreen
     * is set after the tutorial starts.
     */
    View.OnClickListener tutorialClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			AppConfig.levelText = (String) view.getTag();

			Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
			startActivity(intent);

			AppConfig.isChangingScreen = true;
		}
	};

    public void initViews() {
		for (int id : new int[]{R.id.btnBSMap3Day9, R.id.btnBSMap3Day10, R.id.btnBSMap3Day11, R.id.btnBSMap3Day12}) {
			findViewById(id).setOnClickListener(tutorialClickListener);
		}

        findViewById(R.id.btnBSMap3Back).setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    BasicStudyMap3Activity.this.onBackPressed();
                }
            });
    }

    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.basicstudymap3);
        initViews();

		ViewGroup contentView = findViewById(android.R.id.content);
		// Scaling runs after initViews, on the inflated content root.
		super.scaleTaggedForWideScreen(contentView);
    }
}
