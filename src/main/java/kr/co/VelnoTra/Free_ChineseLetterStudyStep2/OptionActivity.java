package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

/**
 * Settings screen for the background music, effect sound and animation toggles. Each change writes
 * straight into UserPrefs, and the values are saved only on BACK or Close.
 */
public class OptionActivity extends BaseMenuActivity {

	/** 옵션 화면을 초기화한다 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // 부모 onCreate 호출
		setContentView(R.layout.option);    // 옵션 레이아웃 적용
		// Must run before refreshToggles and restoreVolume, which use the fields it assigns.
		bindViews();                        // UI 요소 연결
		refreshToggles();       // ON/OFF 버튼 초기화
		// Runs before the slider listener is registered below, so restoring the position neither
		// changes the stream volume nor rewrites prefs.
		restoreVolume();             // 배경음악 볼륨 복원

		// 콘텐츠 영역에 배너 표시
		super.scaleForWideScreen(findViewById(android.R.id.content));

		// 배경 음악 볼륨 슬라이더 리스너 등록
		bgSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Slider progress 0..15 is scaled to the device's STREAM_MUSIC volume range.
				AudioManager audioManager = SoundManager.getInstance().getAudioManager();
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 15.0f), 0);

				// Dragging to 0 counts as turning the music off, so bgMusicOn and the OFF button
				// stay in step with the slider.
				if (progress == 0) {
					// 볼륨이 0이면 배경음악 OFF 상태
					UserPrefs.getInstance().bgMusicOn = false;
					UserPrefs.getInstance().bgMusicVolume = 0f;
					SoundManager.getInstance().pauseMusic();
					SoundManager.getInstance().playEffect(1); // 터치음 재생

					// UI 동기화: 배경음악 OFF 버튼 선택 상태로 설정
					bgOnButton.setSelected(false);
					bgOffButton.setSelected(true);
				} else {
					// 볼륨이 0보다 크면 배경음악 ON 상태
					UserPrefs.getInstance().bgMusicOn = true;
					// bgMusicVolume is progress divided by 15; progress 9 gives 0.6 and 15 gives
					// 1.0.
					UserPrefs.getInstance().bgMusicVolume = (progress / 15.0f);

					// 배경 음악 재생 (볼륨 적용)
					SoundManager.getInstance().playBackground(2, true);

					// UI 동기화: 배경음악 ON 버튼 선택 상태로 설정
					bgOnButton.setSelected(true);
					bgOffButton.setSelected(false);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}



	/** 배경음악 ON/OFF 설정 */
	public void setBackgroundMusicEnabled(boolean isOn) {
		// The click sound plays before the flag changes.
		SoundManager.getInstance().playEffect(1);

		if (isOn) {
			// ON 상태: 기본 볼륨 지정, 배경음악 재생
			UserPrefs.getInstance().bgMusicOn = true;
			UserPrefs.getInstance().bgMusicVolume = 0.7f;

			// 배경음악 재생
			SoundManager.getInstance().playBackground(2, true);

			// 버튼 선택 상태 변경: ON 선택
			bgOnButton.setSelected(true);
			bgOffButton.setSelected(false);

			// 슬라이더 위치를 9로 설정
			bgSlider.setProgress(9);

		} else {
			// OFF 상태: 상태 변경, 음악 정지
			UserPrefs.getInstance().bgMusicOn = false;
			UserPrefs.getInstance().bgMusicVolume = 0.0f;
			// OFF leaves the slider and the stream volume where they are.
			SoundManager.getInstance().pauseMusic();

			// 버튼 선택 상태 변경: OFF 선택
			bgOnButton.setSelected(false);
			bgOffButton.setSelected(true);
		}
	}

	/** 효과음 ON/OFF 설정 */
	public void setSoundEffectEnabled(boolean isOn) {
		SoundManager.getInstance().playEffect(1);

		if (isOn) {
			// ON 상태 저장 + 버튼 상태 변경
			UserPrefs.getInstance().effectOn = true;
			effectOnButton.setSelected(true);
			effectOffButton.setSelected(false);

		} else {
			// OFF 상태 저장 + 버튼 상태 변경
			UserPrefs.getInstance().effectOn = false;
			effectOnButton.setSelected(false);
			effectOffButton.setSelected(true);
		}
	}

	/** 애니메이션 ON/OFF 설정 */
	public void setAnimationEnabled(boolean isOn) {
		SoundManager.getInstance().playEffect(1);

		if (isOn) {
			// ON 상태 저장 + 버튼 상태 변경
			UserPrefs.getInstance().animationOn = true;
			aniOnButton.setSelected(true);
			aniOffButton.setSelected(false);

		} else {
			// OFF 상태 저장 + 버튼 상태 변경
			UserPrefs.getInstance().animationOn = false;
			aniOnButton.setSelected(false);
			aniOffButton.setSelected(true);
		}
	}

	/** ON/OFF 토글 버튼과 볼륨 슬라이더 */
	private ImageButton bgOnButton, bgOffButton;
	private ImageButton effectOnButton, effectOffButton;
	private ImageButton aniOnButton, aniOffButton;
	private SeekBar bgSlider;

	/** ON/OFF 버튼 상태 초기화 */
	public void refreshToggles() {
		if (UserPrefs.getInstance().bgMusicOn) {
			bgOnButton.setSelected(true);
			bgOffButton.setSelected(false);
		} else {
			bgOnButton.setSelected(false);
			bgOffButton.setSelected(true);
		}

		if (UserPrefs.getInstance().effectOn) {
			effectOnButton.setSelected(true);
			effectOffButton.setSelected(false);
		} else {
			effectOnButton.setSelected(false);
			effectOffButton.setSelected(true);
		}

		if (UserPrefs.getInstance().animationOn) {
			aniOnButton.setSelected(true);
			aniOffButton.setSelected(false);
		} else {
			aniOnButton.setSelected(false);
			aniOffButton.setSelected(true);
		}
	}


	/** 배경음악 볼륨을 UserPrefs에서 복원 */
	public void restoreVolume() {
		try {
			// 0.0~1.0 → 0~15 정수 변환
			int volume = (int)(UserPrefs.getInstance().bgMusicVolume * 15.0f);
			bgSlider.setProgress(volume);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 뷰 바인딩 및 버튼 리스너 연결 */
	public void bindViews() {
		// ON/OFF 토글 버튼 연결
		bgOnButton     = findViewById(R.id.btnOptionBGOn);
		bgOffButton    = findViewById(R.id.btnOptionBGOff);

		effectOnButton = findViewById(R.id.btnOptionEffectOn);
		effectOffButton= findViewById(R.id.btnOptionEffectOff);

		aniOnButton    = findViewById(R.id.btnOptionAniOn);
		aniOffButton   = findViewById(R.id.btnOptionAniOff);

		// 볼륨 슬라이더 연결
		bgSlider       = findViewById(R.id.btnOptionBGSlider);

		// 토글 버튼 공통 클릭 리스너 부여
		bgOnButton.setOnClickListener(optionClickListener);
		bgOffButton.setOnClickListener(optionClickListener);

		effectOnButton.setOnClickListener(optionClickListener);
		effectOffButton.setOnClickListener(optionClickListener);

		aniOnButton.setOnClickListener(optionClickListener);
		aniOffButton.setOnClickListener(optionClickListener);

		// 크레딧 버튼 연결
		findViewById(R.id.btnOptionFace).setOnClickListener(creditClickListener);
		findViewById(R.id.btnOptionPrincess).setOnClickListener(creditClickListener);
		findViewById(R.id.btnOptionCaptain).setOnClickListener(creditClickListener);

		// 닫기 버튼 클릭 시 BACK 버튼 실행
		findViewById(R.id.btnOptionClose).setOnClickListener(optionClickListener);
	}

	/** 음량 하드웨어 키와 BACK 키 핸들링 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				// 음량 + 1 미디어 음량 기준
				SoundManager.getInstance().getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				// Syncing the slider to the real stream volume, scaled to 0..15, fires its listener,
				// so prefs and the ON/OFF buttons follow the hardware key too; reaching 0 switches
				// the music off.
				bgSlider.setProgress(toSliderProgress(SoundManager.getInstance().getAudioManager()));
				return true;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// 음량 - 1 미디어 음량 기준
				SoundManager.getInstance().getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				bgSlider.setProgress(toSliderProgress(SoundManager.getInstance().getAudioManager()));
				return true;

			case KeyEvent.KEYCODE_BACK:
				// BACK 키 입력 시 종료 처리
				onBackPressed();
				return true;
		}
		// Other keys are reported unhandled, and super.onKeyDown is not called.
		return false;
	}

	/** STREAM_MUSIC 볼륨을 슬라이더의 0~15 범위로 변환 */
	private int toSliderProgress(AudioManager audioManager) {
		return Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 15.0f / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	}

	/** BACK 버튼 클릭 시 설정값을 저장하고 화면 종료 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();         // 부모 BACK 처리
		// Runs after super.onBackPressed. Each handler has already updated the fields, so this
		// only saves them.
		UserPrefs.getInstance().save();        // 현재 설정 저장
	}



	/** 공통 옵션 버튼 클릭 리스너 */
	View.OnClickListener optionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnOptionBGOn:
					// 배경음악 ON 버튼 클릭
					if(!UserPrefs.getInstance().bgMusicOn) {
						setBackgroundMusicEnabled(true);
					}
					break;
				case R.id.btnOptionBGOff:
					// 배경음악 OFF 버튼 클릭
					if(UserPrefs.getInstance().bgMusicOn) {
						setBackgroundMusicEnabled(false);
					}
					break;
				case R.id.btnOptionEffectOn:
					// 효과음 ON 버튼 클릭
					if(!UserPrefs.getInstance().effectOn) {
						setSoundEffectEnabled(true);
					}
					break;
				case R.id.btnOptionEffectOff:
					// 효과음 OFF 버튼 클릭
					if(UserPrefs.getInstance().effectOn) {
						setSoundEffectEnabled(false);
					}
					break;
				case R.id.btnOptionAniOn:
					// 애니메이션 ON 버튼 클릭
					if(!UserPrefs.getInstance().animationOn) {
						setAnimationEnabled(true);
					}
					break;
				case R.id.btnOptionAniOff:
					// 애니메이션 OFF 버튼 클릭
					if(UserPrefs.getInstance().animationOn) {
						setAnimationEnabled(false);
					}
					break;
				case R.id.btnOptionClose:
					// BACK 버튼 클릭 처리
					onBackPressed();
					break;
			}
		}
	};

	/** 크레딧 버튼 클릭 리스너 */
	View.OnClickListener creditClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnOptionFace:
					// 페이스북 링크 클릭 처리
					openUrl("http://www.facebook.com/ExampleDeveloper");
					break;
				case R.id.btnOptionPrincess:
					// 프린세스 링크 클릭 처리
					openUrl("https://play.google.com/store/apps/details?id=com.example.studyapp");
					break;
				case R.id.btnOptionCaptain:
					// 캡틴 링크 클릭 처리
					openUrl("https://play.google.com/store/apps/developer?id=EXAMPLE_DEVELOPER");
					break;
			}
		}
	};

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
