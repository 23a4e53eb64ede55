/*
 * Shows one character per page from a level's database table: its meaning with reading, radical,
 * stroke count and three related words with their readings, and speaks the meaning and reading
 * with Android text-to-speech in the Korean locale. onCreate sets state, opens one cursor over the
 * whole table, binds views, applies the font, measures the base text size and starts the speech
 * engine before drawing page 1. Arrow taps change pageNumber, then refresh moves the cursor to
 * that row, redraws and speaks. showCharacter and speak share speechText, and speech waits for the
 * asynchronous engine setup that sets ttsReady.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;


import java.util.Locale;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;

public class StudyGradeActivity extends BaseStudyActivity {

    /**
     * Shows the meaning and reading together; showCharacter resizes its text on each page,
     * starting from baseTextSize.
     */
    private Button meanButton;
    private Button pageButton;
    private TextView letterView;
    private TextView radicalView;
    private TextView strokeCountView;
    private TextView conjuLetter1View;
    private TextView conjuLetter2View;
    private TextView conjuLetter3View;
    private TextView conjuPron1View;
    private TextView conjuPron2View;
    private TextView conjuPron3View;
    private Cursor cursor;
    private String tableName;
    /**
     * One-based page shown now; showCharacter reads cursor row pageNumber - 1, so page 1 is the
     * first row.
     */
    private int pageNumber;
    /**
     * When true, the next right-arrow click still moves the page but skips refresh and clears the
     * flag; initState sets it to false.
     */
    private boolean skipNextClick;
    /**
     * This is meanButton's laid-out size in pixels divided by density, in the dip units that
     * showCharacter applies. showCharacter always scales from this value, so paging never
     * compounds the shrink.
     */
    private float baseTextSize;
    private TextToSpeech tts;
    /**
     * Text that speak reads aloud; null until showCharacter fills it from the current row.
     */
    private String speechText = null;
    /**
     * Set only in onInit, and true only once the engine has accepted the Korean locale; speak
     * stays silent while it is false.
     */
    private boolean ttsReady = false;

    /**
     * One listener serves all five buttons of the screen, and the switch tells them apart by view
     * id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View pView) {
            switch (pView.getId()) {
                case R.id.btnSGLeft:
                    movePage(false);
                    refresh();
                    break;
                case R.id.btnSGBack:
                    onBackPressed();
                    break;
                case R.id.btnSGRight:
                    movePage(true);

                    if (skipNextClick) {
                        skipNextClick = false;
                        return;
                    }

                    refresh();
                    break;
                case R.id.btnSGTurtle:
                    SoundManager.getInstance().playRawSoundEffect("mentwomanturtle");
                    break;
                case R.id.btnSGBigSpeaker:
                    speak();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Speaks only when the engine exists and is ready, so taps before setup finishes or after
     * onDestroy do nothing; QUEUE_FLUSH drops any speech still playing.
     */
    private void speak() {
        if (tts != null && ttsReady) {
            // API 21 added the overload with a Bundle and an utterance id; older releases only
            // have the three-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
                tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    /**
     * Forward wraps past the last page to 1: with levelSize 30, page 30 becomes 31 and then 1.
     * Backward stops at 1 instead of wrapping.
     */
    public void movePage(boolean pNext) {
        if (pNext) {
            pageNumber++;

            if ((pageNumber - 1) == AppConfig.levelSize) {
                pageNumber = 1;
            }
        } else {
            pageNumber--;

            if (pageNumber < 1) {
                pageNumber = 1;
            }
        }
    }

    /**
     * Must run before openCursor, which needs tableName. Pauses background music, starts at page 1
     * and builds the table name from dayNames[1] plus the levelText that a map card stored, so
     * each level reads its own table.
     */
    public void initState() {
        SoundManager.getInstance().pauseMusic();

        pageNumber = 1;
        skipNextClick = false;
        tableName = AppConfig.dayNames[1] + AppConfig.levelText;
    }

    public void setupAds() {
        AdManager.getInstance().initBannerAd(findViewById(R.id.adView));
    }

    /**
     * initState must have set tableName first. The cursor stays open for the activity's life, is
     * repositioned for each page and is closed in onDestroy.
     */
    public void openCursor() {
        Context context = getApplicationContext();
        // Table names cannot be bound as ? parameters, so the name is joined into the SQL text.
        String sql = "SELECT * FROM " + tableName;

        DbHelper helper = DbHelper.getInstance(context);
        cursor = helper.query(sql);
        cursor.moveToFirst();
    }

    public void applyFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansRegular.ttf");
        AppConfig.applyTypeface(typeface, findViewById(android.R.id.content));
    }

    /**
     * Engine setup is asynchronous, and onInit runs later with the status. Any status other than
     * SUCCESS leaves ttsReady false, so the screen stays silent.
     */
    public void initTts() {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.KOREA);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.TTS_KOREA), Toast.LENGTH_LONG).show();
                        ttsReady = false;
                    } else {
                        tts.setPitch(1.0f);
                        tts.setSpeechRate(1.0f);
                        ttsReady = true;
                        // onCreate draws page 1 without speaking, so the first page is spoken here
                        // once the engine is ready.
                        speak();
                    }
                }
            }
        });
    }

    public void bindViews() {
        findViewById(R.id.btnSGLeft).setOnClickListener(clickListener);
        findViewById(R.id.btnSGRight).setOnClickListener(clickListener);
        findViewById(R.id.btnSGTurtle).setOnClickListener(clickListener);
        findViewById(R.id.btnSGBigSpeaker).setOnClickListener(clickListener);
        findViewById(R.id.btnSGBack).setOnClickListener(clickListener);

        meanButton = findViewById(R.id.btnSGChnMean);
        pageButton = findViewById(R.id.btnSGQuesNum);
        letterView = findViewById(R.id.tvSGChnLetter);
        radicalView = findViewById(R.id.tvSGChnRadical);
        strokeCountView = findViewById(R.id.tvSGChnAllStroke);
        conjuLetter1View = findViewById(R.id.tvSGChnConjuLetter1);
        conjuLetter2View = findViewById(R.id.tvSGChnConjuLetter2);
        conjuLetter3View = findViewById(R.id.tvSGChnConjuLetter3);
        conjuPron1View = findViewById(R.id.tvSGChnConjuPron1);
        conjuPron2View = findViewById(R.id.tvSGChnConjuPron2);
        conjuPron3View = findViewById(R.id.tvSGChnConjuPron3);
    }

    /**
     * showCharacter runs before speak so that speechText holds the new page's text when it is
     * read.
     */
    public void refresh() {
        onDataReady();
        showCharacter();
        updatePageLabel();
        speak();
    }

    public void updatePageLabel() {
        // For example, page 3 with levelSize 30 shows "3/30".
        String quesNum = pageNumber + "/" + AppConfig.levelSize;
        pageButton.setText(quesNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a network the activity leaves before setContentView, so no views, cursor or
        // engine exist; the null checks in onDestroy cover this path.
        if (!ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        setContentView(R.layout.studygrade);
        // Order matters: tableName is set before openCursor, views are bound before
        // computeTextSize reads meanButton, and the cursor and views exist before the first
        // showCharacter.
        initState();
        openCursor();
        bindViews();
        applyFont();
        computeTextSize();
        initTts();

        if (!UserPrefs.getInstance().removeAds) {
            setupAds();
        }

        onDataReady();
        showCharacter();
        updatePageLabel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop and then shutdown release the engine, and clearing tts keeps speak from using it
        // afterwards.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public void onDataReady() {
    }

    /**
     * Reads the named column of the row the cursor is on; showCharacter positions the cursor
     * first.
     */
    public String getColumn(final String pColName) {
        return cursor.getString(cursor.getColumnIndex(pColName));
    }

    /**
     * Must run after bindViews, since it reads the text size the layout gave meanButton.
     */
    public void computeTextSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // For example, 48 px at density 3 gives 16, and a long reading then uses 12.8.
        baseTextSize = meanButton.getTextSize() / density;
    }

    public void showCharacter() {
        // moveToPosition returns false when the page lies past the last row, and then the views
        // keep the previous page.
        if (cursor.moveToPosition(pageNumber - 1)) {
            final String letter = getColumn("chn_letter");
            String pron = getColumn("chn_mean") + " " + getColumn("chn_pron");
            speechText = pron;

            final String radical = getColumn("chn_radical");
            final String count = getColumn("chn_allstroke");
            final String conju1 = getColumn("chn_letter1");
            final String conju2 = getColumn("chn_letter2");
            final String conju3 = getColumn("chn_letter3");
            final String cpron1 = getColumn("chn_pron1");
            final String cpron2 = getColumn("chn_pron2");
            final String cpron3 = getColumn("chn_pron3");

            // The length counts the joined text with its space: a two-character meaning and a
            // two-character reading make 5 and keep the base size, while one more character makes
            // 6 and uses 80 percent.
            if (pron.length() > 5) {
                meanButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize * 0.8f);
            } else {
                meanButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
            }

            letterView.setText(letter);
            meanButton.setText(pron);
            radicalView.setText(radical);
            strokeCountView.setText(count);
            conjuLetter1View.setText(conju1);
            conjuLetter2View.setText(conju2);
            conjuLetter3View.setText(conju3);
            conjuPron1View.setText(cpron1);
            conjuPron2View.setText(cpron2);
            conjuPron3View.setText(cpron3);
        }
    }
}
