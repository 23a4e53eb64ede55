package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db.DbHelper;

/**
 * 깜빡이 학습 액티비티
 *
 * 짧은 시간 간격으로 한자 카드를 빠르게 보여주며
 * 학습하는 액티비티입니다. 별도의 카드 루프 스레드에서
 * 순차적으로 카드를 갱신하고, Handler를 통해 UI를 업데이트합니다.
 */
public class StudyBlinkActivity extends BaseStudyActivity {
    /** UI 갱신 메시지를 전달하는 핸들러 */
    private Handler handler = null;

    /** 카드 반복 재생 스레드 */
    private Thread blinkThread;

    /** 음성 리소스 키에 들어가는 코드 */
    private String soundCode = null;

    /** 카드 이미지 표시 뷰 */
    private ImageView radicalImage, strokeImage, useWordImage;

    /** 표기형 한자 */
    private TextView letterView;
    /** 부수 */
    private TextView radicalView;
    /** 총 획수 */
    private TextView allStrokeView;
    /** 조합어 한자 #1~3 */
    private TextView conjuLetterView1, conjuLetterView2, conjuLetterView3;
    /** 조합어 발음 #1~3 */
    private TextView conjuPronView1, conjuPronView2, conjuPronView3;
    /** 사자성어 한자 */
    private TextView idiomLetterView;
    /** 사자성어 발음 */
    private TextView idiomPronView;
    /** 사자성어 뜻 */
    private TextView idiomMeanView;

    /** 의미 버튼 */
    private Button meaningButton;
    /** 진행 번호 버튼 */
    private Button numberButton;

    /** 중지/재생 토글 버튼 */
    private ImageButton playButton;

    /** 현재 재생 중인 카드 순번(순서대로/무작위) */
    private ArrayList<Integer> order;

    /** 현재 인덱스 (0-base) */
    private int currentIndex;
    /** 현재 카드 번호 (1-based) */
    private int currentNumber;
    /** 한 화면 페이지 번호 계산 */
    private int pageNumber;
    /** 한 화면에서의 위치 계산 */
    private int positionInPage;
    /** 전체 카드 수 */
    private int totalCount;

    /** 현재 실행 상태 (중지 상태인가?) */
    private boolean stopped = true;

    /** DB에서 읽어온 카드 데이터 */
    private String[] cardData;

    /** TTS 객체 (단어 모드에서 사용) */
    private TextToSpeech tts;
    /** TTS 초기화 완료 플래그 */
    private boolean ttsReady = false;

    /** 현재 선택된 테이블 이름 */
    private String tableName;

    /** 텍스트 사이즈 기본값 저장용 */
    private float normalTextSize;
    private float shortTextSize;
    private float longTextSize;

    // -----------------------------------------------------------------------
    // Handler 내부 클래스 — 메모리 누수 방지를 위해 WeakReference 사용
    // -----------------------------------------------------------------------

    /**
     * 깜빡이 학습 UI 갱신 핸들러.
     *
     * WeakReference를 통해 Activity를 참조하여, Activity가
     * 먼저 GC 되더라도 메모리 누수가 발생하지 않도록 합니다.
     */
    static class MessageHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued.
         * Messages that arrive after that are dropped.
         */
        private final WeakReference<StudyBlinkActivity> activityRef;

        MessageHandler(StudyBlinkActivity activity) {
            this.activityRef = new WeakReference<StudyBlinkActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StudyBlinkActivity activity = activityRef.get();
            if (activity != null) {
                activity.showStep(msg);
            }
        }
    }

    /**
     * 핸들러로부터 전달받은 메시지에 따라 UI를 업데이트합니다.
     * 
     * @param msg 핸들러로부터 전달받은 메시지 객체
     */
    private void showStep(Message msg) {
        // Message 0 is the front of the card. It plays the sound and updates the counter before
        // the text changes. Message 1 is the back. Both run on the main thread through the
        // handler.
        if (msg.what == 0) {
            playSound();
            updateNumberText();
            // AppConfig.blinkBook selects the mode (2, 3 or 4, set by the popup). Each mode reads
            // cardData columns in its own layout.
            if (AppConfig.blinkBook == 2) {
                allStrokeView.setVisibility(View.GONE);
                conjuLetterView1.setVisibility(View.GONE);
                conjuLetterView2.setVisibility(View.GONE);
                conjuLetterView3.setVisibility(View.GONE);
                conjuPronView1.setVisibility(View.GONE);
                conjuPronView2.setVisibility(View.GONE);
                conjuPronView3.setVisibility(View.GONE);
                // A meaning longer than 5 characters is drawn at 80% of the base size. For
                // example, 20 becomes 16. Otherwise the base size is restored, because the size
                // set for the previous card stays on the view.
                if (cardData[2].length() > 5) {
                    meaningButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize * 0.8f);
                }
                else {
                    meaningButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
                }
                letterView.setText(cardData[1]);
                meaningButton.setText(cardData[2]);
            }
            else if (AppConfig.blinkBook == 3) {
                radicalView.setVisibility(View.GONE);
                allStrokeView.setVisibility(View.GONE);
                conjuLetterView1.setVisibility(View.GONE);
                conjuLetterView2.setVisibility(View.GONE);
                conjuLetterView3.setVisibility(View.GONE);
                conjuPronView1.setVisibility(View.GONE);
                conjuPronView2.setVisibility(View.GONE);
                conjuPronView3.setVisibility(View.GONE);
                // Mode 3 shows columns 4 and 5 joined by a space. This is the same text that
                // speakMeaning reads aloud.
                String str = cardData[4] + " " + cardData[5];
                if (str.length() > 5) {
                    meaningButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize * 0.8f);
                }
                else {
                    meaningButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
                }
                letterView.setText(cardData[1]);
                meaningButton.setText(str);
            }
            else if (AppConfig.blinkBook == 4) {
                // Mode 4 shows only the idiom letters on the front. The pronunciation and meaning
                // appear with message 1.
                idiomPronView.setVisibility(View.GONE);
                idiomMeanView.setVisibility(View.GONE);
                idiomLetterView.setText(cardData[1]);
            }
        }
        else if (msg.what == 1) {
            if (AppConfig.blinkBook == 2) {
                allStrokeView.setVisibility(View.VISIBLE);
                conjuLetterView1.setVisibility(View.VISIBLE);
                conjuLetterView2.setVisibility(View.VISIBLE);
                conjuLetterView3.setVisibility(View.VISIBLE);
                conjuPronView1.setVisibility(View.VISIBLE);
                conjuPronView2.setVisibility(View.VISIBLE);
                conjuPronView3.setVisibility(View.VISIBLE);
                // Mode 2 stores each combination as three columns: the letter (4, 7, 10) followed
                // by two pronunciation parts (5-6, 8-9, 11-12).
                String str1 = cardData[5] + " " + cardData[6];
                String str2 = cardData[8] + " " + cardData[9];
                String str3 = cardData[11] + " " + cardData[12];
                // Resetting the letter size on every card keeps an earlier size from carrying
                // over.
                conjuLetterView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shortTextSize);
                conjuLetterView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shortTextSize);
                conjuLetterView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shortTextSize);
                // Pronunciations longer than 4 characters drop to 90% of the base size. For
                // example, 20 becomes 18.
                if (str1.length() > 4) {
                    conjuPronView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, longTextSize * 0.9f);
                }
                else {
                    conjuPronView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, longTextSize);
                }
                if (str2.length() > 4) {
                    conjuPronView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, longTextSize * 0.9f);
                }
                else {
                    conjuPronView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, longTextSize);
                }
                if (str3.length() > 4) {
                    conjuPronView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, longTextSize * 0.9f);
                }
                else {
                    conjuPronView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, longTextSize);
                }
                allStrokeView.setText(cardData[3]);
                conjuLetterView1.setText(cardData[4]);
                conjuLetterView2.setText(cardData[7]);
                conjuLetterView3.setText(cardData[10]);
                conjuPronView1.setText(str1);
                conjuPronView2.setText(str2);
                conjuPronView3.setText(str3);
            }
            else if (AppConfig.blinkBook == 3) {
                radicalView.setVisibility(View.VISIBLE);
                allStrokeView.setVisibility(View.VISIBLE);
                conjuLetterView1.setVisibility(View.VISIBLE);
                conjuLetterView2.setVisibility(View.VISIBLE);
                conjuLetterView3.setVisibility(View.VISIBLE);
                conjuPronView1.setVisibility(View.VISIBLE);
                conjuPronView2.setVisibility(View.VISIBLE);
                conjuPronView3.setVisibility(View.VISIBLE);
                radicalView.setText(cardData[2]);
                allStrokeView.setText(cardData[3]);
                conjuLetterView1.setText(cardData[6]);
                conjuLetterView2.setText(cardData[8]);
                conjuLetterView3.setText(cardData[10]);
                conjuPronView1.setText(cardData[7]);
                conjuPronView2.setText(cardData[9]);
                conjuPronView3.setText(cardData[11]);
            }
            else if (AppConfig.blinkBook == 4) {
                idiomPronView.setVisibility(View.VISIBLE);
                idiomMeanView.setVisibility(View.VISIBLE);
                idiomPronView.setText(cardData[2]);
                idiomMeanView.setText(cardData[3]);
            }
        }
    }

    // -----------------------------------------------------------------------
    // BlinkRunnable — 별도의 스레드에서 카드 순차 재생
    // -----------------------------------------------------------------------

    /**
     * 깜빡이 학습 Runnable.
     *
     * 별도의 스레드에서 실행되며, 미리 만들어 둔 순서(order) 리스트를
     * 순서대로 읽으면서, 짧은 시간 간격으로 카드를 번갈아 표시합니다.
     *
     * 표시 단계: 0(앞면) → 대기 → 1(뒷면) → 대기 → 다음 카드
     *
     * {@code Thread.interrupted()}를 확인하여
     * 외부에서 스레드 종료를 요청하면 루프를 탈출합니다.
     */
    public class BlinkRunnable implements Runnable {
        public void run() {
            // Each thread run queries the whole table and reads one row per card by position.
            String sql = "SELECT * FROM " + tableName;
            Cursor c = DbHelper.getInstance(getApplicationContext()).query(sql);
            startManagingCursor(c);
            c.moveToFirst();

            currentNumber = 0;

            // The loop resumes from the current value of currentIndex, which nothing here resets
            // on pause or stop. A fresh thread therefore continues from the card where the
            // previous one stopped, and only a full run resets it to 0.
            while (!Thread.interrupted() && currentIndex < totalCount) {
                // order 리스트에서 현재 인덱스 위치의 번호를 꺼냄
                currentNumber = order.get(currentIndex);
                // Splits the 1-based card number into a 1-based page and slot. For example, with
                // levelSize 10, card 23 gives page 3, position 3, and card 20 gives page 2,
                // position 10.
                pageNumber = (currentNumber - 1) / AppConfig.levelSize + 1;
                positionInPage = (currentNumber - 1) % AppConfig.levelSize + 1;
                int index = 0;

                // order holds 1-based numbers, so the cursor row is currentNumber - 1.
                // currentIndex advances only after both the front and back steps have been shown.
                if (c.moveToPosition(currentNumber - 1)) {
                    int cnt = c.getColumnCount();
                    cardData = new String[cnt];

                    index = 0;
                    while (index < c.getColumnCount()) {
                        if (index == 0) {
                            // Column 0 is read as an int and stored as text, so cardData stays a
                            // String array.
                            cardData[index] = "" + c.getInt(index);
                        } else if (index > 3) {
                            String test = c.getString(index);
                            if (test.equals("N")) {
                                cardData[index] = "";
                            } else {
                                cardData[index] = c.getString(index);
                            }
                        } else {
                            cardData[index] = c.getString(index);
                        }
                        index++;
                    }

                    // 1단계: 앞면 표시
                    handler.sendEmptyMessage(0);

                    try {
                        Thread.sleep(AppConfig.blinkDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }

                    // 2단계: 뒷면 표시
                    handler.sendEmptyMessage(1);

                    try {
                        Thread.sleep(AppConfig.blinkDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }

                    currentIndex++;
                }
            }

            // Each run releases its own cursor, so play and stop don't pile them up.
            stopManagingCursor(c);
            c.close();

            // Only a run that has shown every card gets here. An interrupted run leaves
            // currentIndex below totalCount and skips the end sound and finish().
            if (currentIndex == totalCount) {
                currentIndex = 0;
                SoundManager.getInstance().playRawSoundEffect("mentwomanstudyend");
                AppConfig.isUserLeaving = true;
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    // -----------------------------------------------------------------------
    // 클릭 리스너
    // -----------------------------------------------------------------------

    /**
     * 중지/재생 토글 버튼 클릭 리스너.
     * 버튼 선택 상태를 토글하며 스레드를 시작/중지합니다.
     */
    View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (blinkThread != null && blinkThread.isAlive()) {
                blinkThread.interrupt();
            }
            if (stopped) {
                playButton.setSelected(true);
                // A Thread can be started only once. blinkThread must be the unstarted instance
                // created in initState, bindViews or resetPlayback.
                blinkThread.start();
                stopped = false;
            }
            else {
                // resetPlayback replaces the interrupted thread with a new unstarted one, so the
                // next tap can call start() again.
                resetPlayback();
            }
        }
    };

    // -----------------------------------------------------------------------
    // Lifecycle&UI
    // -----------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built only when a network is available. Otherwise a toast is shown and the
        // activity backs out.
        if (ConnectivityChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
            setContentView(R.layout.studyblink);
            // The order matters here. initState creates order and handler. bindViews needs the
            // layout. measureTextSizes reads sizes after the font is applied. loadCardData sets
            // totalCount, which updateNumberText and shuffleOrder need.
            initState();
            bindViews();
            applyFont();
            measureTextSizes();
            initTts();
            loadCardData();
            updateNumberText();
            shuffleOrder();
            if (!UserPrefs.getInstance().removeAds) {
                loadAd();
            }
        }
        else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.CANT_INTERNET), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /** 액티비티 종료 시 스레드 및 TTS 리소스 정리 */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 스레드 중지
        if (blinkThread != null && blinkThread.isAlive()) {
            blinkThread.interrupt();
        }
        // TTS 해제
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /** 앱이 포그라운드에서 벗어나면 스레드와 핸들러 중지 */
    @Override
    protected void onPause() {
        super.onPause();
        // 스레드 정지
        if (blinkThread != null && blinkThread.isAlive()) {
            blinkThread.interrupt();
        }
        // 대기 중인 메시지 제거
        handler.removeMessages(0);
        handler.removeMessages(1);
        // 재생 상태 초기화
        resetPlayback();
    }

    // -----------------------------------------------------------------------
    // 기능 메서드
    // -----------------------------------------------------------------------

    /** 깜빡이 학습 모드의 UI 상태 초기화 */
    public void initState() {
        SoundManager.getInstance().pauseMusic();

        order = new ArrayList<Integer>();
        currentIndex = 0;
        currentNumber = 0;
        stopped = true;
        BlinkRunnable runnable = new BlinkRunnable();
        blinkThread = new Thread(runnable);
        // A daemon thread does not keep the process alive.
        blinkThread.setDaemon(true); // 백그라운드 스레드로 설정
        handler = new MessageHandler(this);
    }

    /** 하단 배너 광고 로드 */
    public void loadAd() {
        AdView adBar = findViewById(R.id.adView);
        AdManager.getInstance().initBannerAd(adBar);
    }

    /** 현재 학습 단계에 맞는 레이아웃과 카드 데이터를 로드 */
    public void loadCardData() {
        if (AppConfig.blinkBook == 2) {
            showBasicLayout();
        } else if (AppConfig.blinkBook == 3) {
            showSchoolLayout();
        } else if (AppConfig.blinkBook == 4) { // 사자성어
            hideAllViews();
        }
        // Mode values 2 to 4 map to array slots 0 to 2, so these three arrays must stay in the
        // same mode order.
        tableName = AppConfig.dayNames[AppConfig.blinkBook - 2];
        soundCode = AppConfig.dayKeys[AppConfig.blinkBook - 2];
        totalCount = AppConfig.dayMaxCounts[AppConfig.blinkBook - 2];
    }

    /** 깜빡이 학습 모드의 폰트 적용 */
    public void applyFont() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "NotoSansRegular.ttf");
        AppConfig.applyTypeface(tf, findViewById(android.R.id.content));
    }

    /** Text-to-Speech(TTS) 엔진 초기화 */
    public void initTts() {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Only mode 3 speaks through TTS, so it is the only mode that warns when
                    // Korean is unavailable. speakMeaning checks ttsReady and stays silent until
                    // this succeeds.
                    int result = tts.setLanguage(Locale.KOREA);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        if (AppConfig.blinkBook == 3) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.TTS_KOREA), Toast.LENGTH_LONG).show();
                        }
                        ttsReady = false;
                    } else {
                        tts.setPitch(1.0f);
                        tts.setSpeechRate(1.0f);
                        ttsReady = true;
                    }
                }
            }
        });
    }

    /** 깜빡이 학습 모드의 UI 뷰 바인딩 */
    public void bindViews() {
        radicalImage = findViewById(R.id.imgSBRadical);
        strokeImage = findViewById(R.id.imgSBStroke);
        useWordImage = findViewById(R.id.imgSBUseWord);

        letterView = findViewById(R.id.tvSBChnLetter);
        radicalView = findViewById(R.id.tvSBChnRadical);
        allStrokeView = findViewById(R.id.tvSBChnAllStroke);
        conjuLetterView1 = findViewById(R.id.tvSBChnConjuLetter1);
        conjuLetterView2 = findViewById(R.id.tvSBChnConjuLetter2);
        conjuLetterView3 = findViewById(R.id.tvSBChnConjuLetter3);
        conjuPronView1 = findViewById(R.id.tvSBChnConjuPron1);
        conjuPronView2 = findViewById(R.id.tvSBChnConjuPron2);
        conjuPronView3 = findViewById(R.id.tvSBChnConjuPron3);
        idiomLetterView = findViewById(R.id.tvSBChnIdiomLetter);
        idiomPronView = findViewById(R.id.tvSBChnIdiomPron);
        idiomMeanView = findViewById(R.id.tvSBChnIdiomMean);
        meaningButton = findViewById(R.id.btnSBChnMean);
        numberButton = findViewById(R.id.btnSBQuesNum);
        playButton = findViewById(R.id.btnSBCharac);
        playButton.setOnClickListener(playClickListener);

        findViewById(R.id.btnSBBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });

        BlinkRunnable r = new BlinkRunnable();
        blinkThread = new Thread(r);
        blinkThread.setDaemon(true);
    }

    /** 깜빡이 학습 모드의 등급별 레이아웃 표시 ("校" 샘플 카드) */
    public void showSchoolLayout() {
        radicalImage.setVisibility(View.VISIBLE);
        radicalView.setVisibility(View.VISIBLE);

        idiomLetterView.setVisibility(View.GONE);
        idiomPronView.setVisibility(View.GONE);
        idiomMeanView.setVisibility(View.GONE);

        letterView.setText("校");
        meaningButton.setText("학교 교");
        radicalView.setText("木");
        allStrokeView.setText("10");
        conjuLetterView1.setText("校歌");
        conjuLetterView2.setText("校服");
        conjuLetterView3.setText("校訓");
        conjuPronView1.setText("교가");
        conjuPronView2.setText("교복");
        conjuPronView3.setText("교훈");
    }

    /** 한자 카드 관련 뷰 숨기기 (사자성어 모드) */
    public void hideAllViews() {
        letterView.setVisibility(View.GONE);
        meaningButton.setVisibility(View.GONE);
        radicalImage.setVisibility(View.GONE);
        radicalView.setVisibility(View.GONE);
        strokeImage.setVisibility(View.GONE);
        allStrokeView.setVisibility(View.GONE);
        useWordImage.setVisibility(View.GONE);
        conjuLetterView1.setVisibility(View.GONE);
        conjuLetterView2.setVisibility(View.GONE);
        conjuLetterView3.setVisibility(View.GONE);
        conjuPronView1.setVisibility(View.GONE);
        conjuPronView2.setVisibility(View.GONE);
        conjuPronView3.setVisibility(View.GONE);
    }

    /** 깜빡이 학습 모드의 기본 레이아웃 표시 (기본 단계) */
    public void showBasicLayout() {
        radicalImage.setVisibility(View.GONE);
        radicalView.setVisibility(View.GONE);
        idiomLetterView.setVisibility(View.GONE);
        idiomPronView.setVisibility(View.GONE);
        idiomMeanView.setVisibility(View.GONE);

        letterView.setText("一");
        meaningButton.setText("한 일");
        allStrokeView.setText("1");
        conjuLetterView1.setText("上");
        conjuLetterView2.setText("\uf967");
        conjuLetterView3.setText("丈");
        conjuPronView1.setText("윗 상");
        conjuPronView2.setText("아닐 불");
        conjuPronView3.setText("어른 장");
    }

    /** 깜빡이 학습 모드의 재생 중지 및 상태 초기화 */
    public void resetPlayback() {
        playButton.setSelected(false);
        stopped = true;
        BlinkRunnable r = new BlinkRunnable();
        blinkThread = new Thread(r);
    }

    /** 카드 순서 목록을 만들고 무작위 모드이면 섞기 */
    public void shuffleOrder() {
        order.clear();
        // 셔플 시 0-based가 아닌 1-based로 사용하므로 1부터 시작
        for (int i = 1; i < totalCount + 1; ++i) {
            order.add(i);
        }
        if (AppConfig.blinkOrder == 1) {
            Collections.shuffle(order);
        }
    }

    /** 카드 표시 시 해당 카드 음성 재생 */
    public void playSound() {
        if (AppConfig.blinkBook == 3) {
             speakMeaning();
        }
        else {
            // 키: "w" + pageNumber + soundCode + positionInPage
            String key = "w" + pageNumber + soundCode + positionInPage;
            SoundManager.getInstance().playRawSound(key);
        }
    }

    /** 문자/단어 문자열 TTS 변환 및 재생 */
    private void speakMeaning() {
        String text = cardData[4] + " " + cardData[5];
        if (tts != null && ttsReady) {
            // The four-argument speak exists from API 21. Older devices use the three-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            else
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /** 카드 번호 텍스트 갱신 */
    public void updateNumberText() {
        // currentIndex is 0-based, so the first card shows as 1/totalCount.
        String text = (currentIndex + 1) + "/" + totalCount;
        numberButton.setText(text);
    }

    /** 현재 텍스트 크기를 dip 단위로 저장해 두고,
     *  글자 수에 따라 크기를 바꿀 때 기준값으로 사용 */
    public void measureTextSizes() {
        // 화면 밀도 기반으로 px 값을 dip 값으로 변환 (setTextSize가 COMPLEX_UNIT_DIP로 되돌림)
        float density = getResources().getDisplayMetrics().density;
        // The base sizes are taken once from the layout, so every later scaling starts from these
        // values. For example, 48px at density 3.0 becomes 16.
        normalTextSize = meaningButton.getTextSize() / density;
        shortTextSize  = conjuLetterView1.getTextSize() / density;
        longTextSize   = conjuPronView1.getTextSize()  / density;
    }
}
