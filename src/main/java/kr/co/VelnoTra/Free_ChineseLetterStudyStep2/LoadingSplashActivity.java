/*
 * Shows an animated logo while setting up the app's shared services, then hands off to the start
 * screen. onCreate sets up a fullscreen, immersive window and the layout before initialize runs.
 * initialize records display metrics in AppConfig, initializes sound, the database, preferences,
 * billing, ads and crash reporting, binds the logo and starts its animation. When the animation
 * ends, the start activity is launched with no transition and this one finishes. Pausing before
 * that point, or pressing back at any time, ends the whole process.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AppController;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.BillingManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

/**
 * 로딩 스플래시 Activity
 */
public class LoadingSplashActivity extends Activity {

    private ImageView logoView;
    /**
     * Stays null until the logo animation ends, so onPause can tell a handoff to the next screen
     * from the user leaving.
     */
    private Intent nextIntent = null;
    private Animation logoAnimation = null;

    /**
     * Sends the task to the back, finishes, then kills this process and calls System.exit.
     */
    public void exitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Must run after setContentView: bindViews needs the layout, and runAnimation needs both
     * logoView and logoAnimation.
     */
    public void initialize() {
        // 디스플레이 정보
        readDisplayInfo();
        // 초기화
        initSdks();
        // xml bind
        bindViews();
        // 애니메이션 셋업
        setupAnimation();
        // 애니메이션 구동
        runAnimation();

        // 백그라운드 사운드 재생
        AppController.getInstance().playBackground(1, false);
    }

    public void initAds() {
        // 구글 애드몹 초기화
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("admob", "Admob Initialize.");
            }
        });
    }

    // setup the animation with specified xml resource (anim/loadingscale.xml)
    public void setupAnimation() {
        logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loadingscale);
        logoAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // isChangingScreen is set after launching the next screen, and that screen's
                // onResume resets it to false.
                nextIntent = new Intent(getApplicationContext(), Free_ChineseLetterStudyStep2.class);
                startActivity(nextIntent);
                AppConfig.isChangingScreen = true;

                // 화면 전환 애니메이션 없음
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    // 애니메이션 구동
    public void runAnimation() {
        startLogoAnimation();
    }

    // 사운드, 데이터베이스, 설정, 결제, 광고, 파이어베이스 초기화
    public void initSdks() {
        SoundManager.getInstance().init(getApplicationContext());
        // Called only to create the shared helper early; the returned instance is not kept.
        DbHelper.getInstance(getApplicationContext());
        UserPrefs.getInstance().init(getApplicationContext());
        BillingManager.getInstance().connect(getApplicationContext());
        initAds();

        // 파이어베이스
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    // 해상도에 의한 정보를 읽음
    public void readDisplayInfo() {
        // sdkVersion receives the SDK level and language receives the language code, e.g. "ko".
        AppConfig.sdkVersion = Build.VERSION.SDK_INT;

        Locale locale = getResources().getConfiguration().locale;
        AppConfig.language = locale.getLanguage();

        // 화면 크기 정보
        Point point = new Point();
        // getRealSize gives the full display size, including areas used by system bars.
        getWindowManager().getDefaultDisplay().getRealSize(point);
        AppConfig.displayWidth = point.x;
        AppConfig.displayHeight = point.y;
        // This is the width over height of the real screen; isWideScreen is set when it exceeds
        // wideAspectRatio.
        AppConfig.aspectRatio = AppConfig.displayWidth / AppConfig.displayHeight;

        if (AppConfig.aspectRatio > AppConfig.wideAspectRatio)
            AppConfig.isWideScreen = true;

        // 디스플레이 밀도
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        AppConfig.density = displayMetrics.density;

        // 밀도에 따른 값 설정
        if (AppConfig.density == 3.0) // xxhdpi
        {
            AppConfig.brushSampleSize = 1;
        } else if (AppConfig.density == 2.0) // xhdpi
        {
            AppConfig.brushSampleSize = 1;
        } else if (AppConfig.density == 1.5) // hdpi
        {
            AppConfig.brushSampleSize = 2;
        } else {
            AppConfig.brushSampleSize = 1;
        }
    }

    // bind view variables to the xml layout resource.
    public void bindViews() {
        logoView = findViewById(R.id.imgLoadingLogoName);
    }

    // 로고 애니메이션 구동
    public void startLogoAnimation() {
        logoView.startAnimation(logoAnimation);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FEATURE_NO_TITLE (앱 타이틀 제거)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FULLSCREEN (상태 표시줄 없이 전체 화면을 사용)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE (네비게이션과 전체 화면 최대 사용)
        AppController.getInstance().setImmersiveMode(getWindow());

        // 스플래시 뷰 설정
        setContentView(R.layout.loadingsplash);

        // 로딩 화면이 구성된 후 초기화
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.getInstance().releaseViews(getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 다음 화면으로 넘어가기 전에 일시정지되면 종료시킨다.
        if (nextIntent == null)
            exitApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isChangingScreen = false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        AppConfig.isUserLeaving = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (hasFocus) {
                // Reapplies the immersive flags each time the window regains focus.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        }
    }
}
