package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AppController;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ScreenStateReceiver;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;

/*
 * 애플리케이션의 메인 첫화면입니다.
 * 메인으로 들어가는 이전에 표시되며 어플리케이션 종료를 처리합니다.
 */
public class Free_ChineseLetterStudyStep2 extends Activity {

	private IntentFilter screenFilter;
	private BroadcastReceiver screenReceiver;
	private long lastBackPressTime = 0;
	
	/**
	 * Two presses within 2000 ms exit the app. A first press, or one after the window has passed,
	 * only records the time and shows a toast. Because lastBackPressTime starts at 0, the very
	 * first press always takes that path.
	 */
	public void handleBackPress() {
		// 두번 종료 이벤트를 체크
		if(isBackWindowExpired()) {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.APP_FINISH), Toast.LENGTH_SHORT).show();
			return;
		}
		// After the first branch returns, this check is true unless the clock moves past the
		// window between the two reads.
		if(isWithinBackWindow()) {
			exitApp();
		}
	}
	
	// initialize the variables.
	public void initialize() {
		// 스크린 필터를 추가
		createScreenFilter();

		// 스크린 상태 수신자 등록
		registerScreenReceiver();

		// 시작 클릭 이벤트
		setStartClickListener();

		// 광고 로드
		AdManager.getInstance().loadRewardedAd(getApplicationContext());
				
		// 백그라운드 사운드 재생
		AppController.getInstance().onScreenChanged(2);
	}
	
	// 스크린 필터를 추가.
	public void createScreenFilter() {
		// Screen-off and unlock broadcasts go to ScreenStateReceiver. It is unregistered in
		// onDestroy, so registering and unregistering must stay paired.
		screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_USER_PRESENT);		
	}
	
	// 스크린 상태 수신자 등록
	public void registerScreenReceiver() {
		screenReceiver = new ScreenStateReceiver();
		// screenFilter is created in createScreenFilter, which must run before this.
		registerReceiver(screenReceiver, screenFilter);		
	}
	
	// 시작 버튼 클릭
	public void setStartClickListener() {
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
				startActivity(intent);
				AppConfig.isChangingScreen = true;
			}
		});
	}
	
	public Boolean isBackWindowExpired() {
        return System.currentTimeMillis() > lastBackPressTime + 2000;
    }
 
    public Boolean isWithinBackWindow() {
        return System.currentTimeMillis() <= lastBackPressTime + 2000;
    }
	
    // 앱 프로세스 종료
    public void exitApp() {
		moveTaskToBack(true);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
    }
    
	@Override
	public void onBackPressed() {
		handleBackPress();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);		
        AppController.getInstance().setImmersiveMode(getWindow());
        setContentView(R.layout.chnletterstudystep2);
        
        // 초기화
        initialize();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 스크린 상태 수신자 해제
		unregisterReceiver(screenReceiver);
		
		// 데이터 베이스 해제
		DbHelper.getInstance(getApplicationContext()).close();

		// 사운드 해제
		SoundManager.getInstance().release();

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
		// isChangingScreen is set true right after starting the next screen and false again whenever a
		// screen resumes.
		AppConfig.isChangingScreen = false;
		
		AppController.getInstance().playBackground(2, true);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		AppConfig.isUserLeaving = true;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// IMMERSIVE_STICKY needs API 19. The flags are applied again on every focus gain, because
		// leaving and returning can clear them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (hasFocus) {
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
