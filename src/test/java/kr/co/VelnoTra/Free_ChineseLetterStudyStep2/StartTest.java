/*
 * Covers app start and the background music: the splash leading to the title, Back ending the app
 * from the splash or on a second press at the title, and the title's Start button. It also covers
 * the music player's recovery after a state change and its behaviour on screen-off and unlock
 * broadcasts.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;

public class StartTest extends AppTestBase {

    @Test
    public void splashRunsItsAnimationToTheTitleScreen() {
        LoadingSplashActivity splash = Robolectric.buildActivity(LoadingSplashActivity.class).setup().get();
        idle();
        follow(splash, Free_ChineseLetterStudyStep2.class);
        assertTrue(splash.isFinishing());
        // The splash is expected to record a positive display width while it runs.
        assertTrue(AppConfig.displayWidth > 0);
    }

    @Test
    public void backOnTheSplashEndsTheApp() {
        // Only create is run, so Back is pressed before the splash reaches start or its animation.
        LoadingSplashActivity splash = Robolectric.buildActivity(LoadingSplashActivity.class).create().get();
        assertExits(splash::onBackPressed);
    }

    @Test
    public void titleStartOpensTheMainMenu() {
        title.get().findViewById(R.id.btnStart).performClick();
        follow(title.get(), MainMenuActivity.class);
    }

    @Test
    public void backTwiceOnTheTitleEndsTheAppAfterAWarning() {
        title.get().onBackPressed();
        assertEquals(app.getString(R.string.APP_FINISH), ShadowToast.getTextOfLatestToast());
        assertFalse(title.get().isFinishing());
        assertExits(title.get()::onBackPressed);
    }

    @Test
    public void musicPlaysAgainAfterAScreenChangeThatStoppedIt() {
        // As on a device, a player used in the wrong state goes to its error state.
        shadowOf(SoundManager.getInstance().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A state change is reported before playback is requested again; the player is expected to
        // end up playing rather than stuck in an error state.
        SoundManager.getInstance().onStateChanged(1);
        SoundManager.getInstance().playBackground(2, true);
        idle();
        assertTrue(SoundManager.getInstance().mediaPlayer.isPlaying());
    }

    @Test
    public void screenOffPausesTheMusicOnceUntilUnlock() {
        MediaPlayer music = SoundManager.getInstance().mediaPlayer;
        assertTrue(music.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(music.isPlaying());

        // Restarted by hand, the music keeps playing through the next screen-off: there is only
        // one pause per locked period.
        music.start();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(music.isPlaying());

        // Unlocking re-arms the pause, so the following screen-off stops the music again.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(music.isPlaying());
    }
}
