/*
 * Covers the Blink study. The settings popup writes book, order and delay into AppConfig, Start
 * passes through a tutorial to the Blink screen, and the Characters button toggles card playback.
 * Playback runs on real time, so the tests shrink AppConfig.blinkDelay and alternate short real
 * sleeps with main-looper idling until the screen finishes. They then check the last card shown,
 * or, after a stop, that the place is kept.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

public class BlinkTest extends AppTestBase {

    /** Study menu's Blink button, then the tutorial, lead to the settings popup. */
    private StudyBlinkPopUpActivity openPopup() {
        StudyMenuActivity menu = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        menu.findViewById(R.id.btnStudyMenuBlink).performClick();
        TutorialActivity tutorial = follow(menu, TutorialActivity.class);
        tutorial.findViewById(R.id.imgTutorial).performClick();
        return follow(tutorial, StudyBlinkPopUpActivity.class);
    }

    /** The popup with the given book, Start, and the tutorial again. */
    private StudyBlinkActivity openBlink(int bookButton) {
        StudyBlinkPopUpActivity popup = openPopup();
        popup.findViewById(bookButton).performClick();
        popup.findViewById(R.id.btnSBPStart).performClick();
        TutorialActivity tutorial = follow(popup, TutorialActivity.class);
        tutorial.findViewById(R.id.imgTutorial).performClick();
        StudyBlinkActivity blink = follow(tutorial, StudyBlinkActivity.class);
        // The engine is reported ready right after the screen is built, so the screen's speech
        // object is the newest one.
        speechReady();
        return blink;
    }

    /** Plays the cards at a quick pace, handling each step well before the next card is read. */
    private static void play(StudyBlinkActivity blink) {
        // With 20 ms per card, a 300-card book takes at least 6 s of wall time.
        AppConfig.blinkDelay = 20;
        blink.findViewById(R.id.btnSBCharac).performClick();
    }

    private static void showFor(long millis) throws InterruptedException {
        // Waits on the wall clock rather than the shadow clock, idling the main looper about every
        // 2 ms so anything posted meanwhile runs on the test thread.
        for (long end = System.nanoTime() + millis * 1_000_000; System.nanoTime() < end; ) {
            Thread.sleep(2);
            idle();
        }
    }

    private static void awaitEnd(StudyBlinkActivity blink) throws InterruptedException {
        // Gives up after 300 rounds of 100 ms, about 30 s, and then the assertion below fails if
        // the screen is still open.
        for (int i = 0; i < 300 && !blink.isFinishing(); i++) {
            showFor(100);
        }
        idle();
        assertTrue(blink.isFinishing());
    }

    private static String text(StudyBlinkActivity blink, int id) {
        return ((TextView) blink.findViewById(id)).getText().toString();
    }

    @Test
    public void popupSettingsAreTakenByTheBlinkStudy() {
        StudyBlinkPopUpActivity popup = openPopup();
        assertTrue(popup.findViewById(R.id.btnSBPRadiBook).isSelected());
        assertEquals(1000, AppConfig.blinkDelay);

        popup.findViewById(R.id.btnSBPIdiomBook).performClick();
        popup.findViewById(R.id.btnSBPRandom).performClick();
        popup.findViewById(R.id.btnSBPThreeSec).performClick();
        // The book buttons act as one group: picking the idiom book deselects the radical book.
        assertFalse(popup.findViewById(R.id.btnSBPRadiBook).isSelected());
        assertTrue(popup.findViewById(R.id.btnSBPThreeSec).isSelected());
        assertEquals(4, AppConfig.blinkBook);
        assertEquals(1, AppConfig.blinkOrder);
        assertEquals(3000, AppConfig.blinkDelay);
        popup.findViewById(R.id.btnSBPStart).performClick();
        TutorialActivity tutorial = follow(popup, TutorialActivity.class);
        tutorial.findViewById(R.id.imgTutorial).performClick();
        StudyBlinkActivity blink = follow(tutorial, StudyBlinkActivity.class);
        // The idiom book counts 100 cards, whatever order or delay was chosen.
        assertEquals("1/100", text(blink, R.id.btnSBQuesNum));
    }

    @Test
    public void radicalCardsRunToTheEnd() throws InterruptedException {
        StudyBlinkActivity blink = openBlink(R.id.btnSBPRadiBook);
        // The radical book counts 214 cards, and the final card must still be on screen when the
        // run ends.
        assertEquals("1/214", text(blink, R.id.btnSBQuesNum));
        play(blink);
        awaitEnd(blink);
        assertEquals("龠", text(blink, R.id.tvSBChnLetter));
        assertEquals("피리 약", text(blink, R.id.btnSBChnMean));
    }

    @Test
    public void gradeCardsAreSpokenToTheEnd() throws InterruptedException {
        StudyBlinkActivity blink = openBlink(R.id.btnSBPRatingBook);
        assertEquals("1/300", text(blink, R.id.btnSBQuesNum));
        play(blink);
        awaitEnd(blink);
        assertEquals("訓", text(blink, R.id.tvSBChnLetter));
        assertEquals("家訓", text(blink, R.id.tvSBChnConjuLetter3));
        // The last spoken text is checked against the final card's meaning.
        assertEquals("가르칠 훈", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void idiomCardsRunToTheEnd() throws InterruptedException {
        StudyBlinkActivity blink = openBlink(R.id.btnSBPIdiomBook);
        play(blink);
        awaitEnd(blink);
        assertEquals("心機一轉", text(blink, R.id.tvSBChnIdiomLetter));
        assertEquals("심기일전", text(blink, R.id.tvSBChnIdiomPron));
    }

    @Test
    public void stopKeepsThePlace() throws InterruptedException {
        StudyBlinkActivity blink = openBlink(R.id.btnSBPRadiBook);
        play(blink);
        assertTrue(blink.findViewById(R.id.btnSBCharac).isSelected());
        // 300 ms at 20 ms per card is enough to leave card 1 but not enough to reach card 214.
        showFor(300);
        blink.findViewById(R.id.btnSBCharac).performClick();
        showFor(100);
        assertFalse(blink.findViewById(R.id.btnSBCharac).isSelected());
        // The number before the slash is the card that was showing when playback stopped.
        int shown = Integer.parseInt(text(blink, R.id.btnSBQuesNum).split("/")[0]);
        assertTrue(shown > 1 && shown < 214);
        assertFalse(blink.isFinishing());

        // Played again at a slow pace, the stopped card comes back first.
        AppConfig.blinkDelay = 500;
        blink.findViewById(R.id.btnSBCharac).performClick();
        showFor(100);
        assertEquals(shown, Integer.parseInt(text(blink, R.id.btnSBQuesNum).split("/")[0]));
        // A last click toggles playback off before the test ends.
        blink.findViewById(R.id.btnSBCharac).performClick();
    }
}
