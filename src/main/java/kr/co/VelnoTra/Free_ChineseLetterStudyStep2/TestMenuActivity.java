/*
 * Test menu with four buttons, each carrying a numeric tag that sets AppConfig.stage and
 * AppConfig.tutorialIndex and then opens TestMap1Activity. From that map, TutorialActivity later
 * uses tutorialIndex to pick a test screen. Index 10 shows a toast instead of opening the map.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class TestMenuActivity extends BaseMenuActivity  {
	
	View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String tag =  (String) v.getTag();
			// The tag is a number: stage = tag - 6 and tutorialIndex = tag, e.g. tag "7" gives stage 1 and
			// tutorialIndex 7. A non-numeric tag throws NumberFormatException.
			AppConfig.stage = Integer.parseInt(tag) - 6;
			AppConfig.tutorialIndex = Integer.parseInt(tag);
			// tutorialIndex 10 (stage 4) shows the Updating text and opens no map, so
			// TestFinalTestActivity is not reached through this menu.
			if (AppConfig.tutorialIndex == 10) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Updating), Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getApplicationContext(), TestMap1Activity.class);
				startActivity(intent);
				AppConfig.isChangingScreen = true;
			}
		}
	};
	
	public void bindViews() {
	
		findViewById(R.id.btnTestMenuRadical).setOnClickListener(menuClickListener);
		findViewById(R.id.btnTestMenuGrade).setOnClickListener(menuClickListener);
		findViewById(R.id.btnTestMenuFinal).setOnClickListener(menuClickListener);
		findViewById(R.id.btnTestMenuIdiom).setOnClickListener(menuClickListener);

		findViewById(R.id.btnTestMenuBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { onBackPressed();}
				});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testmenu);
		bindViews();
		super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
		
	}
}
