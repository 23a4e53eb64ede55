/*
 * Runs a character-writing drill: the user traces a character on a board, and each touch point is
 * checked against the grid's expected stroke cells for the current item. onCreate sets things up
 * in order: initData picks the drawable, table and sound prefixes and the grid type from
 * AppConfig.stage, loadCursor reads that table, and bindViews wires the controls before item 1 is
 * shown and played. When a stroke completes or fails, onStrokeEnd locks the controls, advances
 * currentIndex and starts a fade. When the fade ends, resetBoard reloads the image, text and
 * counter for the new index and replays its sound. Stage 1 plays a raw sound per item, while other
 * stages speak the meaning text through TextToSpeech.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;


import java.util.Locale;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.grid.FullGrid;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.grid.SimpleGrid;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.grid.StrokeGridBase;

/*
 * 한자 쓰기 학습 activity
 */
public class BasicStudyWritingActivity extends BaseStudyActivity {

	/**
	 * Drawing surface whose cleared flag and strokes list this activity reads and writes around
	 * each touch.
	 */
	private BasicStudySurfaceBoard surfaceBoard; 
	/**
	 * Holds the expected cell sequence for each item; selectAt adds cells to selectedCells until
	 * clearSelection empties it.
	 */
	private StrokeGridBase grid;
	/**
	 * One animation is shared by goodView and badView, and its end listener moves the screen on to
	 * the next item.
	 */
	private Animation fadeAnimation = null;
	private ImageView goodView;
	private ImageView badView;
	private ImageView letterView;
	private ImageButton bigSpeakerButton;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ImageButton eraserButton;
	private Button meaningButton;
	private Button numberButton;
	
	private TextToSpeech tts;
	/**
	 * currentIndex is 1-based and runs from 1 to AppConfig.levelSize. It is shifted down by one
	 * wherever it indexes the grid check points or the cursor rows.
	 */
	private int currentIndex;
	/**
	 * All three prefixes are set in initData and have currentIndex appended to form resource
	 * names; dayPrefix is the table name queried by loadCursor.
	 */
	private String soundPrefix = null;
	private String dayPrefix;
	private String imagePrefix;
	private Cursor cursor;
	/**
	 * Set true only after onInit succeeds in setting the language, so speakText stays silent until
	 * then.
	 */
	private boolean ttsReady = false;
	/**
	 * Position in surfaceBoard.strokes of the stroke started by the latest ACTION_DOWN.
	 */
	private int strokeIndex;
	/**
	 * Both sizes are in sp; computeTextSizes sets them and loadText chooses between them.
	 */
	private float baseTextSize;
	private float smallTextSize;
	
	// 애니메이션 여부
	private boolean animating;

	// 좌우 화살표 클릭 이벤트
	View.OnClickListener navClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Arrows change currentIndex, then resetBoard shows the item at the new index and
			// playCurrent plays it; the big speaker only replays the current item.
			switch(v.getId()) {
			case R.id.btnBSRight:
				moveIndex(true);
				resetBoard();
				if(animating) {
					animating = false;
				}
				playCurrent();
				break;
			case R.id.btnBSLeft:
				moveIndex(false);
				resetBoard();
				playCurrent();
				break;
			case R.id.btnBSTurtle:
				// 거북 이펙트 사운드
				SoundManager.getInstance().playRawSoundEffect("mentwomanturtle");
				break;
			case R.id.btnBSBigSpeaker:
				playCurrent();
				break;
			}
		}
	};
	
	View.OnClickListener colorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each colour button's tag must be a decimal integer string, or parseInt throws
			// NumberFormatException.
			AppConfig.brushColor = Integer.parseInt((String)v.getTag());
		}
	};
	
	View.OnClickListener eraserClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Redraws the same item from scratch and replays its sound without moving
			// currentIndex.
			surfaceBoard.cleared = true;
			
			resetBoard();
			playCurrent();
		}
	};

	private void speakText() {
		String text = meaningButton.getText().toString();
		
		if(tts != null && ttsReady) {
			// API 21 and later use the four-argument speak with a null utterance id; older
			// versions use the three-argument overload. QUEUE_FLUSH drops any speech still queued.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
		    }
		    else {
		    	tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		    }			
		}
	}
	
	// 단계에 따라 사운드 재생
	public void playCurrent() {
		if(AppConfig.stage == 1) { // 부수 학습
			// The name is the prefix set in initData with the 1-based index appended, so item 3
			// ends in "3".
			String name = soundPrefix + currentIndex;
			SoundManager.getInstance().playRawSound(name); // 부수 소리 출력
		}
		else {
			speakText();
		}
	}
	
	public void computeTextSizes() {
		// Turns the button's pixel text size back into sp, so setTextSize with COMPLEX_UNIT_SP can
		// restore it. For example, 48 px at scaledDensity 3 gives a base of 16 sp and a small size
		// of 12.8 sp. Must run after bindViews.
		float scale = this.getResources().getDisplayMetrics().scaledDensity;
		baseTextSize = meaningButton.getTextSize() / scale;
		smallTextSize = 0.8f * baseTextSize;
	}
	
	// 글씨 획순 확인 (시작-끝-틀린 경우)
	public int checkStroke(int index, float x, float y) {
		grid.selectAt(x, y, currentIndex - 1);
		
		if(grid.selectedCells.size() == grid.strokeSequences[currentIndex - 1].length) {
			if(grid.matchesFull(currentIndex - 1))
				return 0; // 모두 맞춘 경우
		}
		else {
			if(grid.matchesPrefix(currentIndex - 1))
				return 2; // work in progress
		}
		
		return 1; // 틀린 경우
	}

	/**
	 * Going right wraps from levelSize back to 1; going left stops at 1. With levelSize 10: 10
	 * goes to 1 on right, and 1 stays 1 on left.
	 */
	public void moveIndex(boolean right) {
		if(right) {
			currentIndex++;
			// True only when the index has just passed levelSize, for example 11 with levelSize
			// 10.
			if(currentIndex - 1 == AppConfig.levelSize)
				currentIndex = 1;
		}
		else {
			currentIndex--;
			if(currentIndex < 1)
				currentIndex = 1;
		}
	}
	
	// initialize study data.
	public void initData() {
		// Background music stays paused while this screen is used.
		SoundManager.getInstance().pauseMusic();
		currentIndex = 1;
		animating = false;
		
		// Board size comes from one fixed drawable's bitmap, and loadImage scales every item image
		// to it; if the drawable is null, the earlier AppConfig values stay.
		BitmapDrawable drawable = (BitmapDrawable)ResourcesCompat.getDrawable(getResources(), R.drawable.imggradeword1day1, null);
		if(drawable != null) {
			AppConfig.boardWidth = drawable.getBitmap().getWidth();
			AppConfig.boardHeight = drawable.getBitmap().getHeight();
		}
		
		if(AppConfig.stage == 1) {
			imagePrefix = "imgradicalword" + AppConfig.levelText + "day";
			dayPrefix = "RadicalDay" + AppConfig.levelText;
			soundPrefix = "w" + AppConfig.levelText + "radicalday";
			
			// The grid is created only once per activity, and its type follows the stage at that
			// moment. buildCells runs on every initData call.
			if(grid == null)
				grid = new SimpleGrid();
		}
		else {
			imagePrefix = "imggradeword" + AppConfig.levelText + "day";
			dayPrefix = "GradeDay" + AppConfig.levelText;
			soundPrefix = "w" + AppConfig.levelText + "gradeday";
			
			if(grid == null)
				grid = new FullGrid();
		}
		
		// Runs on every call, even when the grid object is reused.
		grid.buildCells();
	}
	
	// 광고 등록
	public void loadAd() {
		AdManager.getInstance().initBannerAd(findViewById(R.id.adView));
	}

	// 애니메이션 등록
	public void createFadeAnimation() {
		fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					goodView.setVisibility(View.GONE);
					badView.setVisibility(View.GONE);
					
					// 애니메이션 중인 경우는 skip
					if(!animating) {
						resetBoard();
						playCurrent();
					}
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationStart(Animation animation) {}
		});	
	}

	// 데이터베이스로부터 커서를 얻음.
	public void loadCursor() {
		// The cursor stays open until onDestroy, and loadText reads row currentIndex-1 from it.
		String sql = "SELECT * FROM " + dayPrefix;
		cursor = DbHelper.getInstance(getApplicationContext()).query(sql);
		cursor.moveToFirst();
	}
	
	// NotoSansRegular 폰트 설정.
	public void applyTypeface() {
		Typeface face = Typeface.createFromAsset(getAssets(), "NotoSansRegular.ttf");
		// Walks the views under the content root, so it must follow setContentView.
		AppConfig.applyTypeface(face, findViewById(android.R.id.content));
	}
	
	// TTS 초기화
	public void initTts() {
		tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
	 
			@Override
			public void onInit(int status) {

				if(status == TextToSpeech.SUCCESS) {
					
					// On missing or unsupported Korean data, a toast is shown and ttsReady stays
					// false. Otherwise the current item is spoken here, because the playCurrent
					// call in onCreate can run before this asynchronous init completes.
					int result = tts.setLanguage(Locale.KOREA);
					
					if(result == TextToSpeech.LANG_MISSING_DATA
							|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.TTS_KOREA), Toast.LENGTH_LONG).show();
						ttsReady = false;
					}
					else {
						tts.setPitch(1.0f);
						tts.setSpeechRate(1.0f);
						ttsReady = true;
						playCurrent();
					}
				}
			}
	 
		});		
	}
	
	// bind xml layout resource to the view variables.
	public void bindViews() {
		surfaceBoard = findViewById(R.id.imgBSCanvas);
		surfaceBoard.loadBrushes();

		goodView = findViewById(R.id.imgBSResultGood);
		badView = findViewById(R.id.imgBSResultBad);
		letterView = findViewById(R.id.imgBSLetter);
		
		findViewById(R.id.btnBSTurtle).setOnClickListener(navClickListener);

		leftButton = findViewById(R.id.btnBSLeft);
		rightButton = findViewById(R.id.btnBSRight);
		bigSpeakerButton = findViewById(R.id.btnBSBigSpeaker);

		leftButton.setOnClickListener(navClickListener);
		rightButton.setOnClickListener(navClickListener);
		bigSpeakerButton.setOnClickListener(navClickListener);
		
		findViewById(R.id.btnBSRed).setOnClickListener(colorClickListener);
		findViewById(R.id.btnBSYellow).setOnClickListener(colorClickListener);
		findViewById(R.id.btnBSGreen).setOnClickListener(colorClickListener);
		findViewById(R.id.btnBSBlue).setOnClickListener(colorClickListener);
		findViewById(R.id.btnBSPurple).setOnClickListener(colorClickListener);
		
		eraserButton = findViewById(R.id.btnBSEraser);
		eraserButton.setOnClickListener(eraserClickListener);
		
		meaningButton = findViewById(R.id.btnBSChnMean);
		numberButton = findViewById(R.id.btnBSQuesNum);
		
		// Shows, for example, "1/10" for the first of 10 items.
		String idx = currentIndex + "/" + AppConfig.levelSize;
		numberButton.setText(idx);
		
		findViewById(R.id.btnBSBack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
		});
	}
	
	// 보드와 글씨를 초기화
	public void resetBoard() {
		// Clears the accumulated grid selection and drawn strokes and re-enables every control
		// that onStrokeEnd disabled. It then shows the item at the current index.
		grid.clearSelection();
		surfaceBoard.clear();
		surfaceBoard.invalidate();
		// 활성화
		surfaceBoard.setEnabled(true);
		surfaceBoard.setClickable(true);
		bigSpeakerButton.setEnabled(true);
		bigSpeakerButton.setClickable(true);
		eraserButton.setEnabled(true);
		eraserButton.setClickable(true);
		leftButton.setEnabled(true);
		leftButton.setClickable(true);
		rightButton.setEnabled(true);
		rightButton.setClickable(true);
		
		loadImage();
		loadText();
		updateCounter();
	}

	public void onStrokeEnd(boolean correct) {
		// Called from ACTION_UP when checkStroke returns 0 or 1, with input locked until the fade
		// ends. Both outcomes advance currentIndex, so a wrong answer also moves on; only the
		// sound effect, 3 or 0, and the result image differ.
		surfaceBoard.cleared = true;
		// Disable
		surfaceBoard.setEnabled(false);
		surfaceBoard.setClickable(false);
		bigSpeakerButton.setEnabled(false);
		bigSpeakerButton.setClickable(false);
		eraserButton.setEnabled(false);
		eraserButton.setClickable(false);
		leftButton.setEnabled(false);
		leftButton.setClickable(false);
		rightButton.setEnabled(false);
		rightButton.setClickable(false);
		
		if(correct) {
			SoundManager.getInstance().playEffect(3);
			moveIndex(true);
			if(!animating)
				showResult(true);
		}
		else {
			SoundManager.getInstance().playEffect(0);
			moveIndex(true);
			if(!animating)
				showResult(false);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 네트워크 확인
		if(!ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
			// Returning here skips setContentView and all setup, so no views or data are bound.
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
			onBackPressed();
			return;
		}
		setContentView(R.layout.basicstudywriting);

		// 초기화
		initData();
		loadCursor();
		bindViews();
		// 글꼴 설정
		applyTypeface();
		// 애니메이션 등록
		createFadeAnimation();
		
		computeTextSizes();
		// TTS 초기화
		if(AppConfig.stage == 2) {
			// TTS exists only for stage 2, the same condition onDestroy uses to shut it down.
			initTts();
		}
		
		loadImage();
		loadText();
		
		// 시작할때 소리 재생
		playCurrent();

		// 광고
		if(!UserPrefs.getInstance().removeAds)
			loadAd();
		
		surfaceBoard.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					// 한 획을 쓰는 동안 지우기 버튼은 이용하지 못하게
					eraserButton.setEnabled(false);
					// Stops the eraser from clearing the board while a stroke is in progress;
					// ACTION_UP enables it again.
					eraserButton.setClickable(false);
					
					surfaceBoard.cleared = false;
					surfaceBoard.addPoint(true, event.getX(), event.getY(), false);
					// addPoint with true begins a new stroke, so the newest entry in the list is
					// this one.
					strokeIndex = surfaceBoard.strokes.size() - 1;

					// 획의 시작 시
					checkStroke(strokeIndex, event.getX(), event.getY());
					
					surfaceBoard.invalidate();
					return true;
				}
				else if(event.getAction() == MotionEvent.ACTION_MOVE) {
					// 한획이 진행 기간
					int numHistory = event.getHistorySize();
					// Batched historical samples are added and checked in order before the current
					// point, so every reported position reaches the grid.
					for(int i = 0; i < numHistory; i++) {
						surfaceBoard.addPoint(false, event.getHistoricalX(i), event.getHistoricalY(i), true);
						checkStroke(strokeIndex, event.getHistoricalX(i), event.getHistoricalY(i));
					}

					surfaceBoard.addPoint(false, event.getX(), event.getY(), true);
					checkStroke(strokeIndex, event.getX(), event.getY());

					surfaceBoard.invalidate();	
					return true;
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					// 지우기 버튼 이용하게
					eraserButton.setEnabled(true);
					eraserButton.setClickable(true);
					// 한획이 끝나는 시점
					int status = checkStroke(strokeIndex, event.getX(), event.getY());

					surfaceBoard.invalidate();
					// Status 2, a correct prefix, does nothing, so the selection carries over into
					// the next stroke.
					if(status == 0) {
						onStrokeEnd(true);
					}
					else if(status == 1) {
						onStrokeEnd(false);
					}
					return true;
				}

				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(AppConfig.stage == 2 && tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		if(cursor != null)
			cursor.close();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Drops the drawing and selection when the activity is paused; currentIndex is kept.
		surfaceBoard.cleared = true;
		grid.clearSelection();
		surfaceBoard.clear();
	}
	
	// 페이지 번호 출력
	public void updateCounter() {
		String idx = currentIndex + "/" + AppConfig.levelSize;
		numberButton.setText(idx);
	}

	// 그림 불러오기
	public void loadImage() {
		String name = imagePrefix + currentIndex;
		// getIdentifier returns 0 when no drawable has that name, leaving letterView on its
		// previous image.
		int id = getResources().getIdentifier(name, "drawable", getPackageName());

		if(id > 0) {
			Bitmap b = BitmapFactory.decodeResource(getResources(), id);
			// Scales to the board size found in initData, with filtering off.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, AppConfig.boardWidth, AppConfig.boardHeight, false);

			if(scaledBitmap != null)
				letterView.setImageBitmap(scaledBitmap);
			else
				letterView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), id, null));
		}
	}
	
	// 뜻과 음 표시
	public void loadText() {
		String message;
		
		// Returns false when the table has fewer rows than the index, leaving the text unchanged.
		if(cursor.moveToPosition(currentIndex-1)) {
			if(AppConfig.stage == 1) {
				// Stage 1 shows only the pronunciation; other stages show the meaning, a space and
				// the pronunciation.
				message = cursor.getString(cursor.getColumnIndex("chn_pron"));
			}
			else {
				message = cursor.getString(cursor.getColumnIndex("chn_mean"));
				message += " " + cursor.getString(cursor.getColumnIndex("chn_pron"));
			}

			// Text longer than 5 characters uses the smaller size; for example, a 6-character text
			// drops from 16 sp to 12.8 sp.
			if(message.length() > 5)
				meaningButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
			else
				meaningButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseTextSize);
			
			meaningButton.setText(message);
		}
	}
	
	// show result depending on status
	public void showResult(boolean good) {
		if(good) {
			goodView.setVisibility(View.VISIBLE);
			goodView.startAnimation(fadeAnimation);
		}
		else {
			badView.setVisibility(View.VISIBLE);
			badView.startAnimation(fadeAnimation);
		}
	}
}
