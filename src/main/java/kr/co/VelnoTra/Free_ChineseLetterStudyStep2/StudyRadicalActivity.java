/*
 * Steps through the rows of one database table as numbered questions. Each row shows a character,
 * its stroke count and three related characters with their texts, and each question plays a raw
 * sound. onCreate leaves at once when no network is available. Otherwise it builds state, opens
 * the cursor, binds views, sets the font, records base text sizes and shows question 1. Every
 * later move goes through advance and then refreshAll, which repeats the display steps from
 * onCreate. questionIndex is the shared 1-based position that picks the cursor row, the counter
 * text and the sound name.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;


import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;

public class StudyRadicalActivity extends BaseStudyActivity {

	private Button meanButton, questionNumberButton;
	private TextView letterView, allStrokeView, conjuLetter1View, conjuLetter2View, conjuLetter3View,
			conjuPron1View, conjuPron2View, conjuPron3View;
	/**
	 * Opened in loadCursor and closed in onDestroy; it stays null when onCreate returns before
	 * loadCursor runs.
	 */
	private Cursor cursor;
	private String tableName, audioPrefix = null;
	/**
	 * 1-based: showQuestion reads cursor row questionIndex - 1, and playAudio appends the index to
	 * audioPrefix.
	 */
	private int questionIndex;
	/**
	 * When true, the next forward press moves questionIndex without redrawing and then clears the
	 * flag.
	 */
	private boolean skipAdvance;
	/**
	 * Text sizes in dip, taken from the layout before any question is shown; showQuestion always
	 * scales from these and never from the current size.
	 */
	private float baseLetterSize,basePronSize;

	// 공통 초기화
	public void initState() {
		SoundManager.getInstance().pauseMusic();
		questionIndex = 1;
		skipAdvance = false;
		// Both names use element 0 of the AppConfig arrays plus the chosen level text; for
		// example, a levelText of "2" gives dayNames[0] followed by "2".
		tableName = AppConfig.dayNames[0] + AppConfig.levelText;
		audioPrefix ="w" + AppConfig.levelText + AppConfig.dayKeys[0];
	}

	public void loadBanner() {
		AdManager.getInstance().initBannerAd(findViewById(R.id.adView));
	}

	public void loadCursor() {
		// Selects every row with no ORDER BY, so question numbers follow the row order the query
		// returns.
		String sqlText = "SELECT * FROM " + tableName;
		cursor = DbHelper.getInstance(getApplicationContext()).query(sqlText);
		cursor.moveToFirst();
	}

	public void applyTypeface() {
		Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansRegular.ttf");
		AppConfig.applyTypeface(typeface, findViewById(android.R.id.content));
	}

	public void bindViews() {
		findViewById(R.id.btnSRLeft).setOnClickListener(buttonListener);
		findViewById(R.id.btnSRRight).setOnClickListener(buttonListener);
		findViewById(R.id.btnSRTurtle).setOnClickListener(buttonListener);
		findViewById(R.id.btnSRBigSpeaker).setOnClickListener(buttonListener);
		findViewById(R.id.btnSRBack).setOnClickListener(buttonListener);

		meanButton = findViewById(R.id.btnSRChnMean);
		questionNumberButton = findViewById(R.id.btnSRQuesNum);
		letterView = findViewById(R.id.tvSRChnLetter);
		allStrokeView = findViewById(R.id.tvSRChnAllStroke);
		conjuLetter1View = findViewById(R.id.tvSRChnConjuLetter1);
		conjuLetter2View = findViewById(R.id.tvSRChnConjuLetter2);
		conjuLetter3View = findViewById(R.id.tvSRChnConjuLetter3);
		conjuPron1View = findViewById(R.id.tvSRChnConjuPron1);
		conjuPron2View = findViewById(R.id.tvSRChnConjuPron2);
		conjuPron3View = findViewById(R.id.tvSRChnConjuPron3);
	}

	public void refreshAll() {
		// Same sequence as the end of onCreate; it runs after every move, so the sound replays
		// even when advance left the index unchanged at 1.
		onContentPrepared();
		showQuestion();
		updateCounter();
		playAudio();
	}

	public void updateCounter() {
		// For example, question 3 of a level of 20 shows "3/20".
		String displayText = questionIndex + "/" + AppConfig.levelSize;
		questionNumberButton.setText(displayText);
	}

	public String getColumnText(String columnName) {
		// A stored "N" stands for an empty field and becomes ""; the column value must be
		// non-null, since equals is called on it.
		String value = cursor.getString(cursor.getColumnIndex(columnName));
		return value.equals("N") ? "" : value;
	}

	public void playAudio() {
		// The sound name joins audioPrefix and the 1-based index; for example, prefix "w2a" with
		// question 3 gives "w2a3".
		SoundManager.getInstance().playRawSound(audioPrefix + questionIndex);
	}

	public void measureTextSizes() {
		// getTextSize returns pixels; dividing by density gives back the dip units that
		// showQuestion applies, e.g. 48px / 2.0 = 24.
		float scale = getResources().getDisplayMetrics().density;
		// Taken from meanButton, which showQuestion resizes, so this must run before the first
		// showQuestion for the layout's own size to be the base.
		baseLetterSize = meanButton.getTextSize() / scale;
		basePronSize = conjuPron1View.getTextSize() / scale;
	}

	public void showQuestion() {
		// A false return, for an index past the last row, leaves every view showing its previous
		// text.
		if (cursor.moveToPosition(questionIndex - 1)) {
			String chnLetter = getColumnText("chn_letter");
			String chnPron = getColumnText("chn_pron");
			String chnAllStroke = getColumnText("chn_allstroke");
			String chnConjuLetter1 = getColumnText("chn_letter1");
			String chnConjuLetter2 = getColumnText("chn_letter2");
			String chnConjuLetter3 = getColumnText("chn_letter3");
			String chnConjuPron1 = getColumnText("chn_mean1") + " " + getColumnText("chn_pron1");
			String chnConjuPron2 = getColumnText("chn_mean2") + " " + getColumnText("chn_pron2");
			String chnConjuPron3 = getColumnText("chn_mean3") + " " + getColumnText("chn_pron3");

			// Texts longer than 5 chars shrink to 80 percent, so a base of 24 dip becomes 19.2.
			// Otherwise the base is set again, so a shrunk size never carries over to the next
			// question.
			if (chnPron.length() > 5) {
				meanButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseLetterSize * 0.80f);
			} else {
				meanButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseLetterSize);
			}

			// Each combined text counts its joining space. Two empty fields give " " of length 1,
			// while two-letter parts give "ab cd" of length 5, which is over 4 and shrinks.
			if (chnConjuPron1.length() > 4) {
				conjuPron1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, basePronSize * 0.80f);
			} else {
				conjuPron1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, basePronSize);
			}

			if (chnConjuPron2.length() > 4) {
				conjuPron2View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, basePronSize * 0.80f);
			} else {
				conjuPron2View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, basePronSize);
			}

			if (chnConjuPron3.length() > 4) {
				conjuPron3View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, basePronSize * 0.80f);
			} else {
				conjuPron3View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, basePronSize);
			}

			letterView.setText(chnLetter);
			meanButton.setText(chnPron);
			allStrokeView.setText(chnAllStroke);
			conjuLetter1View.setText(chnConjuLetter1);
			conjuLetter2View.setText(chnConjuLetter2);
			conjuLetter3View.setText(chnConjuLetter3);
			conjuPron1View.setText(chnConjuPron1);
			conjuPron2View.setText(chnConjuPron2);
			conjuPron3View.setText(chnConjuPron3);
		}
	}

	public void advance(boolean forward) {
		if (forward) {
			questionIndex++;
			// Going past the last question wraps to 1: with levelSize 20, index 21 becomes 1.
			// Going back stops at 1 and does not wrap.
			if ((questionIndex - 1) == AppConfig.levelSize) {
				questionIndex = 1;
			}
		} else {
			questionIndex--;
			if (questionIndex < 1) {
				questionIndex = 1;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cursor is null when onCreate left early for lack of network, because loadCursor never
		// ran.
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Does nothing in this class; onCreate and refreshAll call it right before showQuestion.
	 */
	public void onContentPrepared() {
	}

	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnSRTurtle:
				// Plays an effect sound only; the question and counter stay as they are.
				SoundManager.getInstance().playRawSoundEffect("mentwomanturtle");
				break;
			case R.id.btnSRLeft:
				advance(false);
				refreshAll();
				break;
			case R.id.btnSRRight:
				advance(true);
				// advance has already moved questionIndex, so a skipped press changes the index
				// without updating the screen, counter or sound.
				if (skipAdvance) {
					skipAdvance = false;
				} else {
					refreshAll();
				}
				break;
			case R.id.btnSRBigSpeaker:
				playAudio();
				break;
			case R.id.btnSRBack:
				onBackPressed();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a connection the activity shows a toast, goes back and returns before
		// setContentView, so no views or cursor exist afterwards.
		if (!ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
			onBackPressed();
			return;
		}
		setContentView(R.layout.studyradical);
		// Order matters: loadCursor needs tableName from initState, measureTextSizes needs bound
		// views, and showQuestion needs both the cursor and the base sizes.
		initState();
		loadCursor();
		bindViews();
		applyTypeface();
		measureTextSizes();
		// Users with removeAds set get no banner.
		if (!UserPrefs.getInstance().removeAds) {
			loadBanner();
		}
		onContentPrepared();
		showQuestion();
		updateCounter();
		playAudio();
	}
}
