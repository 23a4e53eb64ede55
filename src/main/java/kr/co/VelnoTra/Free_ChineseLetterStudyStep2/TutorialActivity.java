/*
 * Shows one tutorial image chosen by AppConfig.tutorialIndex; tapping it starts the study or test
 * screen for the same index. The network is checked at tap time. Without it, a toast appears and
 * the screen goes back instead.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;

public class TutorialActivity extends BaseMenuActivity {
	
	/**
	 * tutorialIndex picks the screen: 0 and 1 both open BasicStudyWritingActivity, and values outside 0 to
	 * 10 start nothing.
	 */
	public void startSelectedActivity() {
		// Set before the switch, so it is set even for an index that starts nothing.
		AppConfig.isChangingScreen = true;
        switch(AppConfig.tutorialIndex) {
            case 0:
            case 1: 
            startActivity(new Intent(getApplicationContext(), BasicStudyWritingActivity.class)); 
            break;
            case 2:
            startActivity(new Intent(getApplicationContext(), StudyRadicalActivity.class)); 
            break;
            case 3: 
            startActivity(new Intent(getApplicationContext(), StudyGradeActivity.class));
            break;
            case 4: 
                startActivity(new Intent(getApplicationContext(), StudyIdiomActivity.class));
            break;
            case 5: 
            startActivity(new Intent(getApplicationContext(), StudyBlinkPopUpActivity.class));
            break;
            case 6:
            startActivity(new Intent(getApplicationContext(), StudyBlinkActivity.class));
            break;
            case 7:
            startActivity(new Intent(getApplicationContext(), TestRadicalActivity.class)); 
            break;
            case 8:
            startActivity(new Intent(getApplicationContext(), TestGradeActivity.class)); 
            break;
            case 9:
            startActivity(new Intent(getApplicationContext(), TestIdiomActivity.class)); 
            break;
            case 10: 
                startActivity(new Intent(getApplicationContext(), TestFinalTestActivity.class));
            break;
        }
		
	}
	
	public void bindViews() {
		ImageView tutorialImage = findViewById(R.id.imgTutorial);

		tutorialImage.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { 
						// Checked on each tap rather than at creation, so the tutorial image still
						// shows while offline.
						if (ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
							startSelectedActivity();
						} else {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
							// Going back after the toast leaves the tutorial instead of waiting
							// for another tap.
							onBackPressed();
						}
					}
				});
		Resources res = getResources();
		// Indexed by tutorialIndex, so the order must match the switch in startSelectedActivity.
		// With 11 entries, an index outside 0 to 10 throws ArrayIndexOutOfBoundsException; entry 10 reuses
		// the basic study image.
		int tutorialImageID = new int[] {R.drawable.imgtutobasicstudy, R.drawable.imgtutobasicstudy, R.drawable.imgtutostudyradical,
				R.drawable.imgtutostudygrade, R.drawable.imgtutostudyidiom, R.drawable.imgtutoblinkpopup,
				R.drawable.imgtutoblinkstudy, R.drawable.imgtutotestradical, R.drawable.imgtutotestgrade,
				R.drawable.imgtutotestidiom, R.drawable.imgtutobasicstudy}[AppConfig.tutorialIndex];

		Drawable tutoImage = ResourcesCompat.getDrawable(res, tutorialImageID, null);
		tutorialImage.setImageDrawable(tutoImage);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first, because bindViews looks up imgTutorial in this layout.
		setContentView(R.layout.tutorial);
		bindViews();
	}
}
