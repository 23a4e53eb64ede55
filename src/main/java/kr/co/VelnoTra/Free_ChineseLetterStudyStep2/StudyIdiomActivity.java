/*
 * Pages through a level's table of idioms, showing each row's text, pronunciation and meaning, and
 * plays a recorded clip for the page through SoundManager. onCreate checks the network, builds the
 * table name and sound prefix, opens one cursor over the table, binds views and draws page 1 with
 * its sound. Arrow taps change pageNumber, and refresh repositions the cursor, redraws and plays
 * the clip, so the page number ties a cursor row to a sound name.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;


import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;

public class StudyIdiomActivity extends BaseStudyActivity {

    private Button pageButton;
    private TextView letterView;
    private TextView pronView;
    private TextView meanView;
    private Cursor cursor;
    private String tableName;
    /**
     * One-based page; it selects cursor row pageNumber - 1 and is the suffix of the sound name.
     */
    private int pageNumber;
    /**
     * When true, the next right-arrow click moves the page but skips refresh, so neither text nor
     * sound changes, and the flag is cleared.
     */
    private boolean skipNextClick;
    /**
     * Sound name prefix built in initState; playAudio appends the page number to it.
     */
    private String speechKey = null;

    /**
     * Shared by the five buttons, which the switch tells apart by id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View pView) {
            switch (pView.getId()) {
                case R.id.btnSILeft:
                    movePage(false);
                    refresh();
                    break;
                case R.id.btnSIBack:
                    onBackPressed();
                    break;
                case R.id.btnSIRight:
                    movePage(true);

                    if (skipNextClick) {
                        skipNextClick = false;
                        return;
                    }

                    refresh();
                    break;
                case R.id.btnSITurtle:
                    SoundManager.getInstance().playRawSoundEffect("mentwomanturtle");
                    break;
                case R.id.btnSIBigSpeaker:
                    playAudio();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Same paging as the grade screen: forward wraps from levelSize back to 1, backward stops at
     * 1.
     */
    public void movePage(boolean isNext) {
        if (isNext) {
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
     * Must run before openCursor and playAudio, which use tableName and speechKey. Both names use
     * index 2 of the AppConfig arrays and the levelText that a map card stored.
     */
    public void initState() {
        SoundManager.getInstance().pauseMusic();

        pageNumber = 1;
        skipNextClick = false;
        tableName = AppConfig.dayNames[2] + AppConfig.levelText;
        speechKey = "w" + AppConfig.levelText + AppConfig.dayKeys[2];
    }

    public void setupAds() {
        AdManager.getInstance().initBannerAd(findViewById(R.id.adView));
    }

    public void openCursor() {
        Context context = getApplicationContext();
        // The table name cannot be passed as a bound parameter, so it is concatenated into the
        // query.
        String sql = "SELECT * FROM " + tableName;

        DbHelper helper = DbHelper.getInstance(context);
        cursor = helper.query(sql);
        cursor.moveToFirst();
    }

    public void applyFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansRegular.ttf");
        AppConfig.applyTypeface(typeface, findViewById(android.R.id.content));
    }

    public void bindViews() {
        findViewById(R.id.btnSILeft).setOnClickListener(clickListener);
        findViewById(R.id.btnSIRight).setOnClickListener(clickListener);
        findViewById(R.id.btnSITurtle).setOnClickListener(clickListener);
        findViewById(R.id.btnSIBigSpeaker).setOnClickListener(clickListener);
        findViewById(R.id.btnSIBack).setOnClickListener(clickListener);

        pageButton = findViewById(R.id.btnSIQuesNum);
        letterView = findViewById(R.id.tvSIChnLetter);
        pronView = findViewById(R.id.tvSIChnPron);
        meanView = findViewById(R.id.tvSIChnMean);
    }

    /**
     * Draws before playing, in the same order as the last steps of onCreate.
     */
    public void refresh() {
        onDataReady();
        showCharacter();
        updatePageLabel();
        playAudio();
    }

    public void updatePageLabel() {
        String quesNum = pageNumber + "/" + AppConfig.levelSize;
        pageButton.setText(quesNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a network the activity returns before setContentView and openCursor; onDestroy
        // checks cursor for null to cover this case.
        if (!ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        setContentView(R.layout.studyidiom);
        initState();
        openCursor();
        bindViews();
        applyFont();

        if (!UserPrefs.getInstance().removeAds) {
            setupAds();
        }

        onDataReady();
        showCharacter();
        updatePageLabel();
        // Unlike the grade screen, sound needs no asynchronous setup here, so page 1 plays at
        // once.
        playAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the single cursor that stayed open for every page.
        if (cursor != null) {
            cursor.close();
        }
    }

    public void onDataReady() {
    }

    /**
     * Reads a column of the row showCharacter moved to; the column name must exist in the table.
     */
    public String getColumn(String pColName) {
        return cursor.getString(cursor.getColumnIndex(pColName));
    }

    public void playAudio() {
        // With levelText "A" and dayKeys[2] "b", page 4 plays "wAb4". A sound must exist under
        // this pattern for every page from 1 to levelSize.
        SoundManager.getInstance().playRawSound(speechKey + pageNumber);
    }

    public void showCharacter() {
        // Returns false for a page past the last row, which leaves the previous text on screen.
        if (cursor.moveToPosition(pageNumber - 1)) {
            final String letter = getColumn("chn_letter"); //속담
            final String pron = getColumn("chn_pron"); //발음
            final String mean1 = getColumn("chn_mean1"); //단어 뜻 1

            letterView.setText(letter);
            pronView.setText(pron);
            meanView.setText(mean1);
        }
    }
}
