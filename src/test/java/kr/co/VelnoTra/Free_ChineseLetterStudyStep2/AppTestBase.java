/*
 * A shared Robolectric fixture: each test gets the application context and a live title-screen
 * controller built from the intent the splash fired. The static helpers drive the main looper,
 * follow started-activity intents, catch process exits and fire the speech-ready callback.
 * goOffline needs the instance's context. Subclasses depend on startApp running before every test
 * body and on closeApp destroying the title afterwards, so each test starts from the same freshly
 * launched app.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.security.Permission;
import java.util.Locale;

/**
 * Starts the app as a device would: the host's part (media, Korean speech) is set up, then the splash
 * runs to the title screen, which is torn down again after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Context app;
    protected ActivityController<Free_ChineseLetterStudyStep2> title;

    @Before
    public void startApp() {
        // Every media source reports a 200 ms duration and no preparation delay, so players the
        // app creates can prepare and play without real files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Marks Locale.KOREA as available on the shadow engine before any screen creates its
        // speech object.
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        app = RuntimeEnvironment.getApplication();
        LoadingSplashActivity splash = Robolectric.buildActivity(LoadingSplashActivity.class).setup().get();
        // The title is built from the exact intent the splash started, so any extras it carried
        // reach the title as they would on a device.
        title = Robolectric.buildActivity(Free_ChineseLetterStudyStep2.class, shadowOf(splash).getNextStartedActivity()).setup();
        // Drains posted main-looper work so the title has settled before the test body runs.
        idle();
    }

    @After
    public void closeApp() {
        title.destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the activity's last startActivity asked for. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each call pops the oldest unconsumed intent, so calling follow twice on one activity
        // walks through its starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    protected void goOffline() {
        // Clears the active network so connectivity queries report that there is none.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs an action that ends the app; the JVM's exit is turned into an exception that this catches. */
    protected static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // The replacement allows every permission, so the test keeps running, and it vetoes only
        // exits, by throwing.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // Reaching here means the exit was vetoed; the process kill is expected to have
            // happened before it, and ShadowProcess records that kill.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            // Restoring the previous manager and clearing the kill list both run even when the
            // test fails, so later tests see neither.
            System.setSecurityManager(previous);
            ShadowProcess.clearKilledProcesses();
        }
    }

    /** The host calls onInit once the speech engine is ready. */
    protected static void speechReady() {
        // Only the most recently created engine is notified, so call this after the screen under
        // test has built its speech object.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }
}
