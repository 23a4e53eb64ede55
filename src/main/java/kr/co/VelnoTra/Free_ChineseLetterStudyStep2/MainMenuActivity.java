package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.BillingManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

/**
 * Main menu. The two study buttons may show an interstitial ad before their screen opens; the
 * footer buttons open options, links or the purchase flow directly.
 */
public class MainMenuActivity extends BaseMenuActivity {

	/** 클릭된 메인 메뉴 버튼 ID를 저장한다 */
	private int selectedButtonId;

	/** 메인 메뉴 화면을 초기화한다 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 부모 onCreate
		setContentView(R.layout.mainmenu);  // 메인 메뉴 레이아웃 적용
		bindButtons();                      // 버튼 리스너 등록

		// 광고 제거 구매자가 아니면 전면 광고를 미리 로드
		if (!UserPrefs.getInstance().removeAds) {
			loadInterstitialAd(); // 전면 광고 로드
		}
	}

	/** 메인 메뉴 버튼 클릭 리스너 */
	View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Stored before any ad is shown because openSelectedMenu may run later from
			// onAdClosed, and it reads this field to pick the screen.
			selectedButtonId = v.getId(); // 클릭된 버튼 ID 저장

			// 광고 제거 구매자가 아니면 광고 표시 후 메뉴 이동
			if (!UserPrefs.getInstance().removeAds) {
				showAdThenOpenMenu(); // 광고 처리 후 메뉴 이동
			} else {
				openSelectedMenu();   // 광고 없이 바로 메뉴 이동
			}
		}
	};

	/** 전면 광고 로드 */
	public void loadInterstitialAd() {
		// 전면 광고 객체 초기화
		AdManager.getInstance().initInterstitialAd(getApplicationContext());

		// 광고 리스너 등록
		AdManager.getInstance().interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() { }

			@Override
			public void onAdFailedToLoad(LoadAdError error) { }

			@Override
			public void onAdClosed() {
				// When an ad was shown, this is the only path to the selected screen, so
				// navigation waits until the user dismisses the ad.
				openSelectedMenu(); // 광고 닫힌 후 선택된 메뉴 이동 실행
			}
		});

		// 광고 요청 실행
		AdManager.getInstance().interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/** 메인 메뉴 버튼 리스너 등록 */
	public void bindButtons() {
		findViewById(R.id.btnMainMenuBasic).setOnClickListener(menuClickListener);     // 기본 학습
		findViewById(R.id.btnMainMenuStudyShip).setOnClickListener(menuClickListener); // 스터디쉽

		// 옵션/광고제거/더보기 등 하단 메뉴 리스너 등록
		findViewById(R.id.btnMainMenuMoreApps).setOnClickListener(footerClickListener);
		findViewById(R.id.btnMainMenuOption).setOnClickListener(footerClickListener);
		findViewById(R.id.btnMainMenuNoAds).setOnClickListener(footerClickListener);

		// 테스트쉽 버튼은 업데이트 준비 메시지만 표시
		findViewById(R.id.btnMainMenuTestShip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.Updating),
					Toast.LENGTH_SHORT
				).show();
			}
		});

		// FB 버튼 리스너 등록
		findViewById(R.id.btnMainMenuFB).setOnClickListener(footerClickListener);
	}

	/** 하단 버튼별 동작 구분 리스너 */
	View.OnClickListener footerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ids without a case are ignored; the test button has its own listener and never
			// reaches this switch.
			switch (v.getId()) {
				case R.id.btnMainMenuOption:
					// 옵션 화면 이동
					Intent optionIntent = new Intent(getApplicationContext(), OptionActivity.class);
					startActivity(optionIntent);
					AppConfig.isChangingScreen = true;
					break;

				case R.id.btnMainMenuFB:
					// 페이스북 페이지 연결
					openUrl("http://www.facebook.com/ExampleDeveloper");
					break;

				case R.id.btnMainMenuNoAds:
					// 광고 제거 인앱결제 시도
					purchaseRemoveAds();
					break;

				case R.id.btnMainMenuMoreApps:
					// 스토어 개발자 페이지 연결
					openUrl("https://play.google.com/store/apps/developer?id=EXAMPLE_DEVELOPER");
					break;
			}
		}
	};

	/** 광고 제거 인앱 결제 시작 */
	public void purchaseRemoveAds() {
		boolean isAdsEnabled = UserPrefs.getInstance().removeAds;

		if (ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
			// The purchase flow starts only when a network is reported; otherwise a toast is shown
			// and no billing call is made.
			BillingManager.getInstance().launchPurchaseFlow(MainMenuActivity.this, "kr.co.velnotra.free_chnletterstudystep2.001");
		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
		}
	}

	/** 선택된 메인 메뉴로 화면 이동 */
	public void openSelectedMenu() {
		AdManager.getInstance().loadInterstitialAd(); // 다음광고 미리 로드
		// Any id other than the two study buttons starts nothing.
		switch (selectedButtonId) {
			case R.id.btnMainMenuBasic:
				startActivity(new Intent(getApplicationContext(), BasicStudyMenuActivity.class));
				AppConfig.isChangingScreen = true;
				break;

			case R.id.btnMainMenuStudyShip:
				startActivity(new Intent(getApplicationContext(), StudyMenuActivity.class));
				AppConfig.isChangingScreen = true;
				break;
		}
	}

	/** 전면 광고 표시 후 메뉴 화면 이동 */
	public void showAdThenOpenMenu() {
		AppConfig.isChangingScreen = true;

		// 배경 음악 중지
		SoundManager.getInstance().pauseMusic();

		// 광고 로딩 완료 시 → 광고 표시 (닫힐 때 onAdClosed에서 메뉴 이동)
		if (AdManager.getInstance().interstitialAd != null &&
			AdManager.getInstance().interstitialAd.isLoaded()) {

			// No openSelectedMenu call here; onAdClosed makes it, and calling both would start the
			// screen twice.
			AdManager.getInstance().interstitialAd.show();
		} else {
			// 광고 없을 경우 바로 메뉴 이동
			openSelectedMenu();
		}


	}

	/** 외부 URL 열기 처리 */
	public void openUrl(String url) {
		// Without a network, no intent is started and the music keeps playing.
		if (ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
			SoundManager.getInstance().pauseMusic(); // 배경 음악 잠시 멈춤
			Uri targetUrl = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, targetUrl));
		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
		}
	}
}
