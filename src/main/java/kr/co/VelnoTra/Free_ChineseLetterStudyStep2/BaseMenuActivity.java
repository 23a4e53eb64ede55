/*
 * Base screen for the menu activities. On create it drops the title bar and hands the window to
 * AppController for immersive mode. On every resume it clears AppConfig.isChangingScreen and calls
 * playBackground(2, true). Back presses and leave hints set shared AppConfig flags, pause calls
 * consumePendingPause, and each focus gain re-applies a fixed system UI visibility value.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AppController;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.LayoutScaler;

public class BaseMenuActivity extends Activity {

	/**
	 * Does nothing unless AppConfig.isWideScreen is true.
	 */
	public void scaleForWideScreen(ViewGroup viewGroup) {
		if (AppConfig.isWideScreen) {
			LayoutScaler.getInstance().scaleChildren(viewGroup);
		}
	}

	/**
	 * Same wide-screen gate as scaleForWideScreen, but it passes the group to scaleTaggedChildren.
	 */
	public void scaleTaggedForWideScreen(ViewGroup viewGroup) {
		if (AppConfig.isWideScreen) {
			LayoutScaler.getInstance().scaleTaggedChildren(viewGroup);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		AppConfig.isChangingScreen = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before any content view is set, so subclasses call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppController.getInstance().setImmersiveMode(getWindow());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppController.getInstance().releaseViews(getWindow().getDecorView());
	}

	@Override
	protected void onPause() {
		super.onPause();

		AppController.getInstance().consumePendingPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Every menu screen clears the flag once it is visible again, so a set flag only lasts
		// until the next resume.
		AppConfig.isChangingScreen = false;

		AppController.getInstance().playBackground(2, true);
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
				// Re-applied on each focus gain; before KitKat nothing is set.
				getWindow().getDecorView().setSystemUiVisibility(5894);
			}
		}
	}
}
