/*
 * Drives the basic-study path: menu, map pages, tutorial and writing board, each reached by
 * following the intent the previous screen started. The map tests check the Down button,
 * rewarded-ad loading and the stage and level values in AppConfig. The writing tests trace letters
 * by sending touches to grid cells through touch, then advance the looper past the result image.
 * Shared static state, such as AppConfig fields and the UserPrefs flag, is set before the screens
 * that read it are built.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class BasicStudyTest extends AppTestBase {

    /** Basic-study menu, then the first map of the radical ("0") or grade ("1") stage. */
    private BasicStudyMap1Activity openMap1(int buttonId) {
        // The menu is built on its own rather than reached from the title, so each helper starts
        // from a fresh menu.
        BasicStudyMenuActivity menu = Robolectric.buildActivity(BasicStudyMenuActivity.class).setup().get();
        menu.findViewById(buttonId).performClick();
        return follow(menu, BasicStudyMap1Activity.class);
    }

    private BasicStudyWritingActivity openWriting(int stageButton, int dayButton) {
        // stageButton picks the radical or grade stage and dayButton picks a day on the first map;
        // the tutorial is tapped through before the board appears.
        BasicStudyMap1Activity map = openMap1(stageButton);
        map.findViewById(dayButton).performClick();
        TutorialActivity tutorial = follow(map, TutorialActivity.class);
        tutorial.findViewById(R.id.imgTutorial).performClick();
        return follow(tutorial, BasicStudyWritingActivity.class);
    }

    @Test
    public void downOpensTheNextMapAfterTheRewardedAd() {
        BasicStudyMap1Activity map = openMap1(R.id.btnBSMenuRadical);
        assertEquals(1, AppConfig.stage);
        View down = map.findViewById(R.id.btnBSMap1Down);
        assertEquals(View.VISIBLE, down.getVisibility());
        // Down is expected to spend the rewarded ad, so the ad must already be loaded before the
        // click.
        assertTrue(AdManager.getInstance().rewardedAd.isLoaded());
        down.performClick();
        BasicStudyMap2Activity map2 = follow(map, BasicStudyMap2Activity.class);
        // Radicals fill two maps, so the second one has no Down; a fresh rewarded ad is loaded.
        assertEquals(View.GONE, map2.findViewById(R.id.btnBSMap2Down).getVisibility());
        assertTrue(AdManager.getInstance().rewardedAd.isLoaded());
    }

    @Test
    public void gradeStageReachesTheThirdMapAtOnceWithRemoveAds() {
        // With the remove-ads flag set before the map opens, each Down leads straight to the next
        // map, so this path needs no ad.
        UserPrefs.getInstance().setRemoveAds(true);
        BasicStudyMap1Activity map = openMap1(R.id.btnBSMenuGrade);
        map.findViewById(R.id.btnBSMap1Down).performClick();
        BasicStudyMap2Activity map2 = follow(map, BasicStudyMap2Activity.class);
        map2.findViewById(R.id.btnBSMap2Down).performClick();
        BasicStudyMap3Activity map3 = follow(map2, BasicStudyMap3Activity.class);
        map3.findViewById(R.id.btnBSMap3Day11).performClick();
        follow(map3, TutorialActivity.class);
        // Choosing day 11 on the third map is expected to leave "11" in AppConfig.levelText.
        assertEquals("11", AppConfig.levelText);
    }

    @Test
    public void backOnTheMapAsksForAReviewOnce() {
        // The flag is set by hand; Back is expected to finish the map and clear the flag in the
        // same step, so a second visit would not ask again.
        AppConfig.reviewPending = true;
        BasicStudyMap1Activity map = openMap1(R.id.btnBSMenuRadical);
        map.findViewById(R.id.btnBSMap1Back).performClick();
        assertTrue(map.isFinishing());
        assertFalse(AppConfig.reviewPending);
    }

    @Test
    public void tutorialShowsItsPictureAndClosesWithoutInternet() {
        BasicStudyMap1Activity map = openMap1(R.id.btnBSMenuRadical);
        map.findViewById(R.id.btnBSMap1Day1).performClick();
        TutorialActivity tutorial = follow(map, TutorialActivity.class);
        assertEquals(R.drawable.imgtutobasicstudy,
                shadowOf(((ImageView) tutorial.findViewById(R.id.imgTutorial)).getDrawable()).getCreatedFromResId());
        // The network is cut only after the tutorial is shown, so the offline case is hit by the
        // tap: a toast, the tutorial finishing and no next screen.
        goOffline();
        tutorial.findViewById(R.id.imgTutorial).performClick();
        assertEquals(app.getString(R.string.CANT_INTERNET), ShadowToast.getTextOfLatestToast());
        assertTrue(tutorial.isFinishing());
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }

    /**
     * Worked example: cell 26 is column 26 % 8 = 2 and row 26 / 8 = 3, so it is touched at (75,
     * 105), the centre of that cell.
     */
    private static void touch(View board, int action, int cell) {
        // The board's 8x8 grid follows the 240 px letter picture: cells are 30 px, numbered row by row.
        float x = (cell % 8) * 30 + 15, y = (cell / 8) * 30 + 15;
        // The down time and the event time are the same instant, so each call reaches the board as
        // a standalone event with no history.
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void tracingTheStrokeCellsInOrderIsRightAndMovesOn() {
        BasicStudyWritingActivity writing = openWriting(R.id.btnBSMenuRadical, R.id.btnBSMap1Day1);
        Button meaning = writing.findViewById(R.id.btnBSChnMean);
        Button number = writing.findViewById(R.id.btnBSQuesNum);
        assertEquals("한 일", meaning.getText().toString());
        assertEquals("1/25", number.getText().toString());

        View board = writing.findViewById(R.id.imgBSCanvas);
        // Cells 26 and 29 both lie on row 3, from x 75 to x 165 at y 105, which makes a horizontal
        // stroke across the first letter.
        touch(board, MotionEvent.ACTION_DOWN, 26);
        touch(board, MotionEvent.ACTION_MOVE, 29);
        touch(board, MotionEvent.ACTION_UP, 29);
        assertEquals(View.VISIBLE, writing.findViewById(R.id.imgBSResultGood).getVisibility());
        // Advancing the looper by 2 s runs the delayed step that hides the result image and loads
        // the next letter.
        shadowOf(writing.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, writing.findViewById(R.id.imgBSResultGood).getVisibility());
        assertEquals("뚫을 곤", meaning.getText().toString());
        assertEquals("2/25", number.getText().toString());

        // Letter 2 starts at cell 20; touching its second cell first is wrong.
        touch(board, MotionEvent.ACTION_DOWN, 44);
        // Cell 44 is row 5, column 4, touched at (135, 165): a down and an up there with no move
        // between them.
        touch(board, MotionEvent.ACTION_UP, 44);
        assertEquals(View.VISIBLE, writing.findViewById(R.id.imgBSResultBad).getVisibility());
        shadowOf(writing.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A wrong answer still moves on, here to letter 3.
        assertEquals("3/25", number.getText().toString());
    }

    @Test
    public void arrowsBrushesAndEraserWork() {
        BasicStudyWritingActivity writing = openWriting(R.id.btnBSMenuRadical, R.id.btnBSMap1Day1);
        Button number = writing.findViewById(R.id.btnBSQuesNum);
        // Left on letter 1 stays at 1/25, so stepping back does not wrap to 25.
        writing.findViewById(R.id.btnBSLeft).performClick();
        assertEquals("1/25", number.getText().toString());
        // 24 Right clicks reach 25/25 and the 25th wraps round, so 1/25 is shown again.
        for (int i = 0; i < 25; i++) {
            writing.findViewById(R.id.btnBSRight).performClick();
        }
        assertEquals("1/25", number.getText().toString());

        writing.findViewById(R.id.btnBSPurple).performClick();
        assertEquals(5, AppConfig.brushColor);
        BasicStudySurfaceBoard board = writing.findViewById(R.id.imgBSCanvas);
        touch(board, MotionEvent.ACTION_DOWN, 0);
        touch(board, MotionEvent.ACTION_MOVE, 1);
        // strokes holds one list of points per stroke; the second point, from the move to cell 1,
        // carries brush 5.
        assertEquals(5, board.strokes.get(0).get(1).brush);
        writing.findViewById(R.id.btnBSEraser).performClick();
        assertTrue(board.strokes.isEmpty());
    }

    @Test
    public void gradeLettersAreSpokenInKorean() {
        BasicStudyWritingActivity writing = openWriting(R.id.btnBSMenuGrade, R.id.btnBSMap1Day1);
        // In the grade stage the meaning text is expected to be spoken; speechReady must follow
        // the board's creation, since only the newest engine is notified.
        speechReady();
        assertEquals("학교 교", ((Button) writing.findViewById(R.id.btnBSChnMean)).getText().toString());
        assertEquals("학교 교", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
