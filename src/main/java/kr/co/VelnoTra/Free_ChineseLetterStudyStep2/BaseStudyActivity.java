/*
 * Base screen for the study activities. It shares the menu base's title bar, immersive mode, focus
 * and AppConfig flag handling, but its resume makes no background music call. It also drives
 * AdManager's shared bannerAd through the lifecycle: the banner pauses and resumes with the
 * activity, and on destroy it is destroyed and the field is nulled.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AppController;

public class BaseStudyActivity extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		AppConfig.isChangingScreen = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppController.getInstance().setImmersiveMode(getWindow());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bannerAd lives on the AdManager singleton and may be null, so each use is guarded.
		// Nulling it after destroy makes the guards skip it from then on.
		if (AdManager.getInstance().bannerAd != null) {
			AdManager.getInstance().bannerAd.destroy();
			AdManager.getInstance().bannerAd = null;
		}
		AppController.getInstance().releaseViews(getWindow().getDecorView());
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (AdManager.getInstance().bannerAd != null) {
			AdManager.getInstance().bannerAd.pause();
		}
		AppController.getInstance().consumePendingPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (AdManager.getInstance().bannerAd != null) {
			AdManager.getInstance().bannerAd.resume();
		}

		// Unlike the menu base, resuming here clears the flag without restarting background music.
		AppConfig.isChangingScreen = false;
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		AppConfig.isUserLeaving = true;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (hasFocus) {
				getWindow().getDecorView().setSystemUiVisibility(5894);
			}
		}
	}
}
