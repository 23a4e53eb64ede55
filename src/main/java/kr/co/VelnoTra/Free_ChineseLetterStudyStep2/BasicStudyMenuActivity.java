/*
 * Stage picker. Two buttons share one listener, and each button's tag sets AppConfig.stage and
 * tutorialIndex before the first map page opens. Back uses the inherited handling.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class BasicStudyMenuActivity extends BaseMenuActivity {

	View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// Tags must be numeric strings; anything else makes parseInt throw
			// NumberFormatException.
			String stageIndex = (String) view.getTag();

			// Stage is 1-based and tutorialIndex keeps the 0-based index. Tag "1" gives stage 2 and
			// tutorialIndex 1.
			AppConfig.stage = Integer.parseInt(stageIndex) + 1;
			AppConfig.tutorialIndex = Integer.parseInt(stageIndex);

			Intent intent = new Intent(getApplicationContext(), BasicStudyMap1Activity.class);
			startActivity(intent);

			AppConfig.isChangingScreen = true;

		}
	};

	public void initViews() {
		// The two buttons differ only in their layout tags, which choose the stage.
		findViewById(R.id.btnBSMenuRadical).setOnClickListener(menuClickListener);
		findViewById(R.id.btnBSMenuGrade).setOnClickListener(menuClickListener);

		findViewById(R.id.btnBSMenuBack).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BasicStudyMenuActivity.this.onBackPressed();
			}
		});
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.basicstudymenu);
		initViews();

		ViewGroup contentView = findViewById(android.R.id.content);
		super.scaleTaggedForWideScreen(contentView);
	}
}
