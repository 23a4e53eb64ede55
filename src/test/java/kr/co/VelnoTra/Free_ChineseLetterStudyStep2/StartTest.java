package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;

public class StartTest extends AppTestBase {

    @Test
    public void splashRunsItsAnimationToTheTitleScreen() {
        LoadingSplashActivity splash = Robolectric.buildActivity(LoadingSplashActivity.class).setup().get();
        idle();
        follow(splash, Free_ChineseLetterStudyStep2.class);
        assertTrue(splash.isFinishing());
        assertTrue(AppConfig.scaleX > 0);
        assertNotNull(SoundManager.getInstance().mediaPlayer);
    }

    @Test
    public void titleStartOpensTheMainMenu() {
        title.get().findViewById(R.id.btnStart).performClick();
        follow(title.get(), MainMenuActivity.class);
        assertEquals(AppConfig.isCorrect, false);
    }
}
