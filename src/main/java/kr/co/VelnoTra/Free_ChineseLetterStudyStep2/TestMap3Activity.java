/*
 * Third test map with four level buttons and a back button. Each level button stores its String
 * tag in AppConfig.levelText and opens TutorialActivity, and no button leads to a further map.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class TestMap3Activity extends BaseMenuActivity {
	
	View.OnClickListener levelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The chosen level is the only state set here; a non-String tag throws
			// ClassCastException.
			AppConfig.levelText = (String) v.getTag();
			Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
			startActivity(intent);
			AppConfig.isChangingScreen = true;
		}
	};

	public void bindViews() {
		for (int id : new int[]{R.id.btnTestMap3Level1, R.id.btnTestMap3Level2, R.id.btnTestMap3Level3, R.id.btnTestMap3Level4}) {
			findViewById(id).setOnClickListener(levelClickListener);
		}

		findViewById(R.id.btnTestMap3Back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { onBackPressed();}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testmap3);
		bindViews();
		super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
	}
}
