/*
 * Holds the app's ad objects in one shared instance: a banner view handed in by the caller, an
 * interstitial ad built from a context, and rewarded ads. Interstitial setup and loading are
 * separate steps, so initInterstitialAd must run before loadInterstitialAd does anything. Rewarded
 * loading first registers test device ids through setTestDeviceIds.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call;
     * there is no locking.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Only one banner is kept; initBannerAd destroys the previous view before it stores the new
     * one.
     */
    public AdView bannerAd;

    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    /**
     * loadRewardedAd resets this to false, and nothing in this class sets it to true.
     */
    public boolean rewardEarned;

    public AdManager() {
        bannerAd = null;
    }

    /**
     * Takes over the given view. Any earlier banner is destroyed, the new one loads with a default
     * request, and the attached listener only logs open, close, load and failure events.
     */
    public void initBannerAd(AdView adView) {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        bannerAd = adView;

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("InitBannerAd", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("InitBannerAd", "" + adError);
            }

            @Override
            public void onAdLoaded() {
                Log.e("InitBannerAd", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.e("InitBannerAd", "onAdOpened");
            }
        });
    }

    /**
     * Only creates the ad object and sets its unit id; no request is made until loadInterstitialAd
     * runs.
     */
    public void initInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    /**
     * Each call replaces rewardedAd with a new object and clears rewardEarned. Both load callbacks
     * are empty, so a load failure is not reported.
     */
    public void loadRewardedAd(Context context) {
        setTestDeviceIds();

        rewardEarned = false;

        rewardedAd = new RewardedAd(context, "YOUR_REWARDED_AD_UNIT_ID");

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Does nothing before initInterstitialAd. It skips the request while an ad is loading or
     * already loaded, so repeated calls do not stack requests.
     */
    public void loadInterstitialAd() {
        if (interstitialAd != null) {
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Unlike loadRewardedAd, this returns the new ad and leaves the rewardedAd field, rewardEarned
     * and the test device configuration untouched.
     */
    public RewardedAd createRewardedAd(Context context) {
        RewardedAd rewardedAd;

        rewardedAd = new RewardedAd(context,
                "YOUR_REWARDED_AD_UNIT_ID");

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        return rewardedAd;
    }

    /**
     * The configuration is global to the MobileAds SDK, so it applies to every later request, not
     * only to rewarded ones.
     */
    public void setTestDeviceIds() {
        // 테스트 장치번호 등록
        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID_1");
        testDeviceIds.add("YOUR_TEST_DEVICE_ID_2");
        testDeviceIds.add("YOUR_TEST_DEVICE_ID_3");
        testDeviceIds.add("YOUR_TEST_DEVICE_ID_4");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
    }
}
