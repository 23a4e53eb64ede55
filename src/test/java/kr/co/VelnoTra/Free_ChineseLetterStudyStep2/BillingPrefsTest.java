/*
 * Checks the billing singleton after startup and the UserPrefs store. The billing tests check how
 * results fed to the billing object move the remove-ads flag, both in memory and in the
 * USER_PURCHASE preferences. The preference tests check how options and results round-trip through
 * save, load and saveResult.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g;

import org.junit.Test;

import java.util.List;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.BillingManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class BillingPrefsTest extends AppTestBase {

    private boolean savedRemoveAds() {
        // Reads the stored flag straight from preferences, so the test sees what was written
        // rather than the in-memory field.
        return app.getSharedPreferences("USER_PURCHASE", Context.MODE_PRIVATE).getBoolean("REMOVE_ADS", false);
    }

    @Test
    public void billingConnectsFetchesTheProductAndRestoresNothing() {
        BillingManager billing = BillingManager.getInstance();
        // Startup is expected to have connected billing and fetched one product, with no owned
        // purchase restored.
        assertEquals(BillingManager.ConnectionState.connected, billing.connectionState);
        assertEquals("kr.co.velnotra.free_chnletterstudystep2.001", billing.skuDetails.get(0).c());
        assertFalse(UserPrefs.getInstance().removeAds);
    }

    @Test
    public void purchaseResultsSetTheRemoveAdsFlag() {
        BillingManager billing = BillingManager.getInstance();
        // The flag is checked after each call: set and stored after code 0 with one purchase, kept
        // after code 7 with a null list, and cleared and stored after code 1.
        billing.a(new g(0), List.of(new Purchase(1, "token", false)));
        assertTrue(UserPrefs.getInstance().removeAds);
        assertTrue(savedRemoveAds());

        billing.a(new g(7), null);
        assertTrue(UserPrefs.getInstance().removeAds);

        billing.a(new g(1), null);
        assertFalse(UserPrefs.getInstance().removeAds);
        assertFalse(savedRemoveAds());

        billing.handlePurchase(new Purchase(1, "token", true));
        assertTrue(UserPrefs.getInstance().removeAds);
    }

    @Test
    public void preferencesSaveAndLoadTheOptions() {
        UserPrefs prefs = UserPrefs.getInstance();
        assertTrue(prefs.bgMusicOn);
        assertEquals(0.8f, prefs.bgMusicVolume, 0.001f);
        prefs.effectOn = false;
        prefs.bgMusicVolume = 0.4f;
        prefs.save();
        // effectOn is changed after save, so only load can set it back to false.
        prefs.effectOn = true;
        prefs.load();
        assertFalse(prefs.effectOn);
        assertEquals(0.4f, prefs.bgMusicVolume, 0.001f);

        prefs.score = 20;
        // The AppConfig values are set next to the score before saveResult; the key they produce
        // is the one read below.
        AppConfig.stage = 2;
        AppConfig.levelText = "7";
        AppConfig.retryCount = 1;
        prefs.saveResult();
        SharedPreferences results = app.getSharedPreferences("USER_RESULT", Context.MODE_PRIVATE);
        assertEquals(80f, results.getFloat("271", 0), 0.001f);
    }
}
