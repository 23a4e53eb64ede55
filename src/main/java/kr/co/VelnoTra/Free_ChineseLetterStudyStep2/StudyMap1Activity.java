/*
 * Lists the first four level cards of the stage chosen on the study menu. A card tap stores the
 * card's tag in AppConfig.levelText and opens TutorialActivity. The down button opens
 * StudyMap2Activity and is visible only when dayGroupSizes[stage - 1] is at least 2. Users without
 * removeAds must first watch a rewarded ad through to its reward. The ad callbacks coordinate
 * through the shared rewardedAd and rewardEarned fields of AdManager.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ReviewHelper;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class StudyMap1Activity extends BaseMenuActivity {

    /**
     * Every card shares this listener; its String tag becomes levelText, which the study screens
     * add to their table names.
     */
    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppConfig.levelText = (String) view.getTag();
            Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
            startActivity(intent);
            AppConfig.isChangingScreen = true;
        }
    };

    /**
     * Users with removeAds go straight to the next map, and everyone else goes through the
     * rewarded ad.
     */
    View.OnClickListener downClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View pView) {
            if (UserPrefs.getInstance().removeAds) {
                openNextMap();
            } else {
                showRewardedAd();
            }
        }
    };

    public void setupViews() {
        for (int id : new int[]{R.id.btnStudyMap1Level1, R.id.btnStudyMap1Level2, R.id.btnStudyMap1Level3, R.id.btnStudyMap1Level4}) {
            findViewById(id).setOnClickListener(cardClickListener);
        }

        ImageView mapName = findViewById(R.id.imgStudyMap1Name);
        // Looks the drawable up by name, so stage 2 gives imgstudymapname2. getIdentifier returns
        // 0 when no such drawable exists, and the layout's image then stays.
        int resId = getResources().getIdentifier("imgstudymapname" + AppConfig.stage, "drawable", getPackageName());
        if (resId > 0) {
            mapName.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, null));
        }

        ImageButton downButton = findViewById(R.id.btnStudyMap1Down);
        downButton.setOnClickListener(downClickListener);

        // stage counts from 1 here, so stage 1 reads dayGroupSizes[0]; a value below 2 hides the
        // way to the second map.
        if (AppConfig.dayGroupSizes[AppConfig.stage - 1] >= 2) {
            downButton.setVisibility(View.VISIBLE);
        } else {
            downButton.setVisibility(View.GONE);
        }

        findViewById(R.id.btnStudyMap1Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Replaces the layout's image for users who skip the ad.
        if (UserPrefs.getInstance().removeAds) {
            downButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.imgbtndown, null));
        }
    }

    public void openNextMap() {
        Intent intent = new Intent(getApplicationContext(), StudyMap2Activity.class);
        startActivity(intent);
        AppConfig.isChangingScreen = true;
    }

    /**
     * A tap while no ad has loaded only logs, so the user stays here and can tap again.
     */
    public void showRewardedAd() {
        if (AdManager.getInstance().rewardedAd.isLoaded()) {
            AppConfig.isChangingScreen = true;
            SoundManager.getInstance().pauseMusic();

            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Log.d("REWARD", "Ad opened.");
                    // Clears the flag left by any earlier ad, so only this viewing counts.
                    AdManager.getInstance().rewardEarned = false;
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d("REWARD", "Ad closed.");
                    // Creates the next ad at once for later taps, then moves on only if
                    // onUserEarnedReward ran before the close.
                    AdManager.getInstance().rewardedAd = AdManager.getInstance().createRewardedAd(StudyMap1Activity.this.getApplicationContext());

                    if (AdManager.getInstance().rewardEarned) {
                        openNextMap();
                    }
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    Log.d("REWARD", "User earned reward.");
                    AdManager.getInstance().rewardEarned = true;
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Nothing navigates on failure, and rewardEarned keeps its last value.
                    Log.d("REWARD", "Ad failed to display." + adError.getCode());
                    // The ad never took the screen, so onResume will not restart the paused music.
                    SoundManager.getInstance().playBackground(2, true);
                }
            };

            // Shows the ad over this activity; navigation waits for onRewardedAdClosed.
            AdManager.getInstance().rewardedAd.show(this, adCallback);

        } else {
            Log.d("REWARD", "The rewarded ad wasn't loaded yet.");
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and the flag is then set as on every navigation away
        // from here.
        super.onBackPressed();
        AppConfig.isChangingScreen = true;

        // reviewPending acts as a one-shot flag here. The review is requested once, then the flag
        // stays cleared until something sets it again.
        if (AppConfig.reviewPending) {
            ReviewHelper.getInstance().requestReview(this);
            AppConfig.reviewPending = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studymap1);
        setupViews();
        super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
    }
}
