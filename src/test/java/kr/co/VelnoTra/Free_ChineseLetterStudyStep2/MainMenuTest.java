/*
 * Exercises the main menu's buttons: study entries that pass through an interstitial unless ads
 * are removed, the test entry that is not ready yet, the options screen, outside links that need a
 * network, and the remove-ads purchase flow. Each test builds its own menu and uses follow or the
 * next started intent to see where a click led. Network and ad state come from the shared fixture
 * unless the test changes them.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class MainMenuTest extends AppTestBase {

    private MainMenuActivity openMenu() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Idling lets posted work finish before any click, so the interstitial is loaded when the
        // test checks it.
        idle();
        return menu;
    }

    @Test
    public void basicStudyOpensAfterTheInterstitialCloses() {
        MainMenuActivity menu = openMenu();
        assertTrue(AdManager.getInstance().interstitialAd.isLoaded());
        menu.findViewById(R.id.btnMainMenuBasic).performClick();
        // The shown ad is used up and the next one is already being requested.
        assertTrue(AdManager.getInstance().interstitialAd.isLoading());
        follow(menu, BasicStudyMenuActivity.class);
    }

    @Test
    public void withRemoveAdsStudyOpensAtOnce() {
        UserPrefs.getInstance().setRemoveAds(true);
        // No idle is needed here: with ads removed, the click starts the study menu directly.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.btnMainMenuStudyShip).performClick();
        follow(menu, StudyMenuActivity.class);
    }

    @Test
    public void testShowsUpdatingAndOptionOpensTheOptions() {
        MainMenuActivity menu = openMenu();
        menu.findViewById(R.id.btnMainMenuTestShip).performClick();
        assertEquals(app.getString(R.string.Updating), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.findViewById(R.id.btnMainMenuOption).performClick();
        follow(menu, OptionActivity.class);
    }

    @Test
    public void linksOpenOnlyWhenOnline() {
        MainMenuActivity menu = openMenu();
        menu.findViewById(R.id.btnMainMenuFB).performClick();
        // Links leave the app as ACTION_VIEW intents rather than app screens.
        Intent link = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().contains("facebook.com"));

        // Once offline, a link click shows the no-internet toast instead of starting anything.
        goOffline();
        menu.findViewById(R.id.btnMainMenuMoreApps).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(app.getString(R.string.CANT_INTERNET), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAdsRunsThePurchaseFlowWhichEndsUnpaid() {
        MainMenuActivity menu = openMenu();
        // The flag is forced on first, so the test can see the purchase flow clear it when the
        // flow ends unpaid.
        UserPrefs.getInstance().removeAds = true;
        menu.findViewById(R.id.btnMainMenuNoAds).performClick();
        assertFalse(UserPrefs.getInstance().removeAds);

        goOffline();
        // Offline, the flow is not expected to run, so the forced flag survives and only the toast
        // appears.
        UserPrefs.getInstance().removeAds = true;
        menu.findViewById(R.id.btnMainMenuNoAds).performClick();
        assertTrue(UserPrefs.getInstance().removeAds);
        assertEquals(app.getString(R.string.CANT_INTERNET), ShadowToast.getTextOfLatestToast());
    }
}
