/*
 * Robolectric tests for the test section. The test menu leads through one to three maps and the
 * tutorial to the test screens, and the shared AppConfig fields stage and levelText record which
 * kind and level was picked. Other tests check that the Final entry only shows an updating toast,
 * and which Down buttons appear on the second map. They also check how TestFinishActivity turns
 * UserPrefs.score into a percentage, a grade picture, a good or bad mark and a saved result. Score
 * and config are static or singleton state, set before each screen is built so they are in place
 * when setup creates it.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class TestScreensTest extends AppTestBase {

    private TestMap1Activity openMap1(int menuButton) {
        TestMenuActivity menu = Robolectric.buildActivity(TestMenuActivity.class).setup().get();
        menu.findViewById(menuButton).performClick();
        return follow(menu, TestMap1Activity.class);
    }

    /**
     * The level button must open the tutorial; tapping its image then opens the test screen,
     * returned as the requested type.
     */
    private <T extends Activity> T throughTutorial(Activity map, int levelButton, Class<T> screen) {
        map.findViewById(levelButton).performClick();
        TutorialActivity tutorial = follow(map, TutorialActivity.class);
        tutorial.findViewById(R.id.imgTutorial).performClick();
        return follow(tutorial, screen);
    }

    @Test
    public void testMapsLeadToTheEmptyTestScreens() {
        throughTutorial(openMap1(R.id.btnTestMenuRadical), R.id.btnTestMap1Level1, TestRadicalActivity.class);
        // Choosing radicals records stage 1 in the shared AppConfig, and level 4 on the idiom map
        // records levelText "4".
        assertEquals(1, AppConfig.stage);
        throughTutorial(openMap1(R.id.btnTestMenuIdiom), R.id.btnTestMap1Level4, TestIdiomActivity.class);
        assertEquals("4", AppConfig.levelText);

        TestMap1Activity map = openMap1(R.id.btnTestMenuGrade);
        map.findViewById(R.id.btnTestMap1Down).performClick();
        TestMap2Activity map2 = follow(map, TestMap2Activity.class);
        // On the grade track the second map still offers Down, unlike the radical track checked in
        // radicalTestMap2HidesDown.
        assertEquals(View.VISIBLE, map2.findViewById(R.id.btnTestMap2Down).getVisibility());
        map2.findViewById(R.id.btnTestMap2Down).performClick();
        TestMap3Activity map3 = follow(map2, TestMap3Activity.class);
        throughTutorial(map3, R.id.btnTestMap3Level3, TestGradeActivity.class);
        // The third button of the third map yields level "11", so numbering carries on from the
        // two maps before it rather than restarting at 1.
        assertEquals("11", AppConfig.levelText);

        // The final test screen is built directly and only checked to be attached to a window
        // after setup.
        Activity finalTest = Robolectric.buildActivity(TestFinalTestActivity.class).setup().get();
        assertTrue(finalTest.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void finalShowsUpdating() {
        TestMenuActivity menu = Robolectric.buildActivity(TestMenuActivity.class).setup().get();
        menu.findViewById(R.id.btnTestMenuFinal).performClick();
        assertEquals(app.getString(R.string.Updating), ShadowToast.getTextOfLatestToast());
        // No activity is started: the Final entry stops at the toast.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void radicalTestMap2HidesDown() {
        UserPrefs.getInstance().setRemoveAds(true);
        TestMap1Activity map = openMap1(R.id.btnTestMenuRadical);
        map.findViewById(R.id.btnTestMap1Down).performClick();
        TestMap2Activity map2 = follow(map, TestMap2Activity.class);
        // INVISIBLE rather than GONE, so the button still keeps its place in the layout.
        assertEquals(View.INVISIBLE, map2.findViewById(R.id.btnTestMap2Down).getVisibility());
    }

    /**
     * The score goes into the UserPrefs singleton before the screen is built, so it is already in
     * place when setup runs onCreate.
     */
    private TestFinishActivity finish(float score) {
        UserPrefs.getInstance().score = score;
        return Robolectric.buildActivity(TestFinishActivity.class).setup().get();
    }

    /**
     * Returns the resource id the grade picture was created from, through the Robolectric drawable
     * shadow, so drawables can be compared by id.
     */
    private static int gradePicture(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.imgTestGrade)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void testFinishShowsTheScoreGradeAndMarkAndSavesIt() {
        AppConfig.stage = 1;
        AppConfig.levelText = "3";
        AppConfig.retryCount = 0;
        TestFinishActivity screen = finish(23);
        // The score counts out of 25 and shows as a percentage with the 점 suffix: 23 × 4 = 92.
        assertEquals("92점", ((Button) screen.findViewById(R.id.btnTestScore)).getText().toString());
        assertEquals(R.drawable.imgtestfinishscorea, gradePicture(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgTestFinishGood).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imgTestFinishBad).getVisibility());
        // Saved in the USER_RESULT preferences under key "130", which is stage 1, level "3" and
        // retry count 0 side by side. The float is compared to within 0.001.
        assertEquals(92f, app.getSharedPreferences("USER_RESULT", Context.MODE_PRIVATE).getFloat("130", 0), 0.001f);
        screen.findViewById(R.id.btnTestFinishOk).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void testFinishGradeBands() {
        // Bands by percentage: 25 is 100 (perfect), 20 is 80 (B), 18 is 72 (C) and 17 is 68 (F).
        // With 23 giving 92 (A) above, the line between passing and failing lies between 68 and
        // 72.
        assertEquals(R.drawable.imgtestfinishscoreperfect, gradePicture(finish(25)));
        assertEquals(R.drawable.imgtestfinishscoreb, gradePicture(finish(20)));
        assertEquals(R.drawable.imgtestfinishscorec, gradePicture(finish(18)));
        TestFinishActivity failed = finish(17);
        assertEquals(R.drawable.imgtestfinishscoref, gradePicture(failed));
        // A failing score shows the bad mark.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.imgTestFinishBad).getVisibility());
    }

    @Test
    public void studyFinishShowsItsLayout() {
        Activity screen = Robolectric.buildActivity(StudyFinishActivity.class).setup().get();
        // Having any child under the content view shows that setup set a layout.
        assertTrue(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
