/*
 * Robolectric tests for the study screens, each reached the way a user would: the study menu opens
 * the first map, a level button opens the tutorial, and tapping the tutorial image opens the
 * chosen study screen. The tests then check what a screen shows: letters, meanings, stroke counts
 * and compounds. They also check how the page counter moves and wraps, what text-to-speech says,
 * that the cursor is closed on destroy, and that a screen closes with a toast when there is no
 * internet. Tests that build a screen directly, skipping the level buttons, set the shared static
 * AppConfig.levelText first.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StudyTest extends AppTestBase {

    /** Study menu, its first map, a level button and the tutorial. */
    private <T extends Activity> T openStudy(int menuButton, int level, Class<T> screen) {
        StudyMenuActivity menu = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        menu.findViewById(menuButton).performClick();
        Activity map = follow(menu, StudyMap1Activity.class);
        // Levels 1 to 4 sit on the first map and 5 to 8 on the second, reached through the Down
        // button. The level picks one button from a four-entry array, so a level outside 1 to 8
        // throws ArrayIndexOutOfBoundsException. For example, level 5 goes down and takes index 5
        // - 5 = 0, which is btnStudyMap2Level5.
        if (level > 4) {
            map.findViewById(R.id.btnStudyMap1Down).performClick();
            map = follow(map, StudyMap2Activity.class);
            map.findViewById(new int[]{R.id.btnStudyMap2Level5, R.id.btnStudyMap2Level6, R.id.btnStudyMap2Level7,
                    R.id.btnStudyMap2Level8}[level - 5]).performClick();
        } else {
            map.findViewById(new int[]{R.id.btnStudyMap1Level1, R.id.btnStudyMap1Level2, R.id.btnStudyMap1Level3,
                    R.id.btnStudyMap1Level4}[level - 1]).performClick();
        }
        // Whichever map was used, the level button opens the tutorial, and tapping its image moves
        // on to the study screen, which is returned as the requested type.
        TutorialActivity tutorial = follow(map, TutorialActivity.class);
        tutorial.findViewById(R.id.imgTutorial).performClick();
        return follow(tutorial, screen);
    }

    /**
     * Works for buttons as well, since Button extends TextView; the id must name a TextView or the
     * cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void radicalStudyPagesThroughItsLevel() {
        StudyRadicalActivity study = openStudy(R.id.btnStudyMenuRadical, 1, StudyRadicalActivity.class);
        assertEquals("一", text(study, R.id.tvSRChnLetter));
        assertEquals("한 일", text(study, R.id.btnSRChnMean));
        assertEquals("1", text(study, R.id.tvSRChnAllStroke));
        assertEquals("上", text(study, R.id.tvSRChnConjuLetter1));
        assertEquals("윗 상", text(study, R.id.tvSRChnConjuPron1));
        // Left on the first page stays there: the counter still reads 1/25 afterwards.
        study.findViewById(R.id.btnSRLeft).performClick();
        assertEquals("1/25", text(study, R.id.btnSRQuesNum));
        study.findViewById(R.id.btnSRRight).performClick();
        assertEquals("丨", text(study, R.id.tvSRChnLetter));
        assertEquals("2/25", text(study, R.id.btnSRQuesNum));
        // From page 2, 24 more presses reach page 26, which wraps to page 1. So paging right runs
        // 1 to 25 and starts over, while paging left stops at 1.
        for (int i = 0; i < 24; i++) {
            study.findViewById(R.id.btnSRRight).performClick();
        }
        assertEquals("一", text(study, R.id.tvSRChnLetter));
    }

    @Test
    public void radicalStudyShowsAnEmptyCompoundAsBlank() {
        StudyRadicalActivity study = openStudy(R.id.btnStudyMenuRadical, 2, StudyRadicalActivity.class);
        // Level 2 starts at radical 26; radical 34 (夂) has one compound only.
        for (int i = 0; i < 8; i++) {
            study.findViewById(R.id.btnSRRight).performClick();
        }
        assertEquals("夂", text(study, R.id.tvSRChnLetter));
        // An absent compound leaves the letter empty but the pronunciation a single space, so the
        // two fields are checked against different blanks.
        assertEquals("", text(study, R.id.tvSRChnConjuLetter2));
        assertEquals(" ", text(study, R.id.tvSRChnConjuPron2));
    }

    @Test
    public void gradeStudySpeaksMeaningAndReading() {
        // Level 5 is the first level on the second map, so this also runs the Down path of
        // openStudy.
        StudyGradeActivity study = openStudy(R.id.btnStudyMenuGrade, 5, StudyGradeActivity.class);
        speechReady();
        // Level 5 starts at letter 101.
        assertEquals("時", text(study, R.id.tvSGChnLetter));
        assertEquals("日", text(study, R.id.tvSGChnRadical));
        assertEquals("時間", text(study, R.id.tvSGChnConjuLetter1));
        assertEquals("시간", text(study, R.id.tvSGChnConjuPron1));
        // Opening the page speaks the letter's meaning and reading, so the first page's must be
        // the last spoken text; each press of Right then speaks the next letter's.
        assertEquals("때 시", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        study.findViewById(R.id.btnSGRight).performClick();
        assertEquals("밥 식", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void gradeStudyClosesItsCursorWhenDestroyed() {
        AppConfig.levelText = "5";
        // Built directly rather than through the maps, so the level was set by hand above; setup
        // runs the create, start and resume steps in order.
        ActivityController<StudyGradeActivity> study = Robolectric.buildActivity(StudyGradeActivity.class).setup();
        // Reads the private field named cursor by reflection, so renaming that field breaks this
        // test.
        Cursor cursor = ReflectionHelpers.getField(study.get(), "cursor");
        study.destroy();
        assertTrue(cursor.isClosed());
    }

    @Test
    public void idiomStudyPagesThroughItsLevel() {
        StudyIdiomActivity study = openStudy(R.id.btnStudyMenuIdiom, 1, StudyIdiomActivity.class);
        // Idioms fill one map only.
        assertEquals("一石二鳥", text(study, R.id.tvSIChnLetter));
        assertEquals("일석이조", text(study, R.id.tvSIChnPron));
        study.findViewById(R.id.btnSIRight).performClick();
        assertEquals("十中八九", text(study, R.id.tvSIChnLetter));
        assertEquals("2/25", text(study, R.id.btnSIQuesNum));
    }

    @Test
    public void idiomMapHasNoDown() {
        StudyMenuActivity menu = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        menu.findViewById(R.id.btnStudyMenuIdiom).performClick();
        StudyMap1Activity map = follow(menu, StudyMap1Activity.class);
        assertEquals(View.GONE, map.findViewById(R.id.btnStudyMap1Down).getVisibility());
    }

    @Test
    public void studyScreensCloseWithoutInternet() {
        AppConfig.levelText = "1";
        goOffline();
        for (Class<? extends Activity> screen : java.util.List.of(StudyRadicalActivity.class, StudyGradeActivity.class,
                StudyIdiomActivity.class, StudyBlinkActivity.class, BasicStudyWritingActivity.class)) {
            // Only create is run, so each screen must already have decided to finish, and shown
            // its toast, by the end of onCreate.
            Activity study = Robolectric.buildActivity(screen).create().get();
            assertTrue(study.isFinishing());
            assertEquals(app.getString(R.string.CANT_INTERNET), ShadowToast.getTextOfLatestToast());
        }
    }
}
