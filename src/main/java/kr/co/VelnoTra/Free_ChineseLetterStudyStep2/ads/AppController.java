package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.AppConfig;

/**
 * Thin facade that passes view, sound and window calls on to ViewUtil and SoundManager.
 */
public class AppController {
    private static AppController instance;

    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    // 닫힌 화면의 뷰 해제
    public void releaseViews(View view) {
        ViewUtil.releaseViews(view);
    }

    // 통합된 음악 및 사운드 관리
    public void onScreenChanged(int screenState) {
        SoundManager.getInstance().onStateChanged(screenState);
    }

    public void playBackground(int track, boolean loop) {
        SoundManager.getInstance().playBackground(track, loop);
    }

    // 통합된 창 설정 (예: 몰입 모드 설정)
    public void setImmersiveMode(Window window) {
        // 공통 창 설정 적용
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fullscreen is always applied. The immersive and hidden-navigation flags are added only
        // when AppConfig.sdkVersion is at least 19.
        if (AppConfig.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    // 대기 중인 일시정지가 있으면 음악을 멈추고 true를 돌려준다
    public boolean consumePendingPause() {
        // Clearing isUserLeaving makes the pause fire once. When isChangingScreen is true the flag
        // is left set and nothing is paused.
        if (AppConfig.isUserLeaving && !AppConfig.isChangingScreen) {
            SoundManager.getInstance().pauseMusic();
            AppConfig.isUserLeaving = false;
            return true;
        }
        return false;
    }
}
