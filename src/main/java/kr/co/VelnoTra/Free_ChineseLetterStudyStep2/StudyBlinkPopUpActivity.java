package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;

/**
 * 깜빡이 학습 설정 팝업 액티비티.
 * 단계(기본 서식/등급별/사자성어), 순서(순서대로/무작위), 깜빡이 속도 옵션을 설정합니다.
 */
public class StudyBlinkPopUpActivity extends BaseMenuActivity {

	/** 단계 선택 - 기본 서식 (부수서) */
	private ImageButton radicalBookButton;
	/** 단계 선택 - 등급별 */
	private ImageButton ratingBookButton;
	/** 단계 선택 - 사자성어 */
	private ImageButton idiomBookButton;
	/** 학습 순서 옵션 */
	private ImageButton orderButton, randomButton;
	/** 깜빡이 속도 옵션 (1초/2초/3초) */
	private ImageButton oneSecButton, twoSecButton, threeSecButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studyblinkpopup);
		bindViews();
		applyDefaults();
	}
	
	/**
	 * 각 옵션 버튼(부수서/등급별/사자성어, 순서대로/무작위, 속도 조절) 클릭 리스너.
	 * <p>버튼이 클릭될 때마다 해당 옵션에 대한 상태값을 설정합니다.</p>
	 */
	View.OnClickListener optionClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// These fields in AppConfig are the settings StudyBlinkActivity reads. blinkBook 2, 3
			// and 4 select the basic, graded and idiom tables and layouts.
			case R.id.btnSBPRadiBook:
				radicalBookButton.setSelected(true);
				ratingBookButton.setSelected(false);
				idiomBookButton.setSelected(false);
				AppConfig.blinkBook = 2;
				break;
			case R.id.btnSBPRatingBook:
				radicalBookButton.setSelected(false);
				ratingBookButton.setSelected(true);
				idiomBookButton.setSelected(false);
				AppConfig.blinkBook = 3;
				break;
			case R.id.btnSBPIdiomBook:
				radicalBookButton.setSelected(false);
				ratingBookButton.setSelected(false);
				idiomBookButton.setSelected(true);
				AppConfig.blinkBook = 4;
				break;
			case R.id.btnSBPOrder:
				orderButton.setSelected(true);
				randomButton.setSelected(false);
				// StudyBlinkActivity shuffles the card order only when this is 1.
				AppConfig.blinkOrder = 0;
				break;
			case R.id.btnSBPRandom:
				orderButton.setSelected(false);
				randomButton.setSelected(true);
				AppConfig.blinkOrder = 1;
				break;
			case R.id.btnSBPOneSec:
				// blinkDelay is in milliseconds and is waited once after the front and once after
				// the back. For example, 2000 makes each card take 4 seconds.
				AppConfig.blinkDelay = 1000;
				oneSecButton.setSelected(true);
				twoSecButton.setSelected(false);
				threeSecButton.setSelected(false);
				break;
			case R.id.btnSBPTwoSec:
				AppConfig.blinkDelay = 2000;
				oneSecButton.setSelected(false);
				twoSecButton.setSelected(true);
				threeSecButton.setSelected(false);
				break;
			case R.id.btnSBPThreeSec:
				AppConfig.blinkDelay = 3000;
				oneSecButton.setSelected(false);
				twoSecButton.setSelected(false);
				threeSecButton.setSelected(true);
				break;
			}
		}
	};

	/**
	 * 시작(학습 개시) 및 뒤로(back) 버튼 클릭 리스너.
	 */
	View.OnClickListener navClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnSBPBack:
				onBackPressed();
				break;
			case R.id.btnSBPStart:
				// tutorialIndex is set to 6 before TutorialActivity starts.
				AppConfig.tutorialIndex = 6;
				Intent ints = new Intent(getApplicationContext(), TutorialActivity.class);
				startActivity(ints);
				AppConfig.isUserLeaving = true;
				break;
			}
		}
	};

	/**
	 * 뷰 바인딩(초기 레이아웃 설정) 및 리스너 설정.
	 * <p>모든 버튼에 해당 리스너를 등록합니다.</p>
	 */
	public void bindViews() {
		radicalBookButton = findViewById(R.id.btnSBPRadiBook);
		ratingBookButton = findViewById(R.id.btnSBPRatingBook);
		idiomBookButton = findViewById(R.id.btnSBPIdiomBook);
		orderButton = findViewById(R.id.btnSBPOrder);
		randomButton = findViewById(R.id.btnSBPRandom);
		oneSecButton = findViewById(R.id.btnSBPOneSec);
		twoSecButton = findViewById(R.id.btnSBPTwoSec);
		threeSecButton = findViewById(R.id.btnSBPThreeSec);

		radicalBookButton.setOnClickListener(optionClickListener);
		ratingBookButton.setOnClickListener(optionClickListener);
		idiomBookButton.setOnClickListener(optionClickListener);
		orderButton.setOnClickListener(optionClickListener);
		randomButton.setOnClickListener(optionClickListener);
		oneSecButton.setOnClickListener(optionClickListener);
		twoSecButton.setOnClickListener(optionClickListener);
		threeSecButton.setOnClickListener(optionClickListener);
		findViewById(R.id.btnSBPStart).setOnClickListener(navClickListener);
		findViewById(R.id.btnSBPBack).setOnClickListener(navClickListener);
	}

	/**
	 * 기본 옵션을 초기 상태로 적용하고 안내 음성을 재생합니다.
	 * <p>기본 단계는 부수서, 순서 정렬은 순서대로, 속도는 1초로 설정합니다.</p>
	 */
	public void applyDefaults() {
		// 기본값 사용
		radicalBookButton.setSelected(true);   // 기본 서식
		orderButton.setSelected(true);          // 순서대로
		oneSecButton.setSelected(true);         // 1초

		// Each time the popup is created, the settings are reset to match the preselected buttons,
		// so choices from an earlier session do not carry over.
		AppConfig.blinkDelay  = 1000;
		AppConfig.blinkBook = 2;
		AppConfig.blinkOrder = 0;

		SoundManager.getInstance().playRawSoundEffect("mentwomanturtle");
	}
}
