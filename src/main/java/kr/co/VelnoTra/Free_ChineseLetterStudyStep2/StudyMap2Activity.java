/*
 * Second map screen: lists level cards 5 to 8 and leads on to StudyMap3Activity. Card taps store
 * the tag in AppConfig.levelText and open TutorialActivity, as on the first map. The down button
 * appears only when dayGroupSizes[stage - 1] is at least 3. Users without removeAds unlock it by
 * watching a rewarded ad to its reward, which is tracked in the shared fields of AdManager.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class StudyMap2Activity extends BaseMenuActivity {

    /**
     * The tapped card's tag is cast to String and becomes levelText for the study screens.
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
     * Picks the direct path or the ad path from UserPrefs.removeAds.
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
        for (int id : new int[]{R.id.btnStudyMap2Level5, R.id.btnStudyMap2Level6, R.id.btnStudyMap2Level7, R.id.btnStudyMap2Level8}) {
            findViewById(id).setOnClickListener(cardClickListener);
        }

        ImageButton downButton = findViewById(R.id.btnStudyMap2Down);
        downButton.setOnClickListener(downClickListener);

        // A value below 3 hides the way to the third map; stage 1 reads index 0.
        if (AppConfig.dayGroupSizes[AppConfig.stage - 1] >= 3) {
            downButton.setVisibility(View.VISIBLE);
        } else {
            downButton.setVisibility(View.GONE);
        }

        findViewById(R.id.btnStudyMap2Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Users who skip the ad get the imgbtndown image in place of the layout's.
        if (UserPrefs.getInstance().removeAds) {
            downButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.imgbtndown, null));
        }
    }

    /**
     * Sets isChangingScreen after starting the next map, as each navigation from this screen does.
     */
    public void openNextMap() {
        Intent intent = new Intent(getApplicationContext(), StudyMap3Activity.class);
        startActivity(intent);
        AppConfig.isChangingScreen = true;
    }

    public void showRewardedAd() {
        // Does nothing but log when no ad has loaded yet.
        if (AdManager.getInstance().rewardedAd.isLoaded()) {
            AppConfig.isChangingScreen = true;
            SoundManager.getInstance().pauseMusic();

            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Log.d("REWARD", "Ad opened.");
                    // Reset for each viewing, so a reward from an earlier ad cannot unlock this
                    // one.
                    AdManager.getInstance().rewardEarned = false;
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d("REWARD", "Ad closed.");
                    // The shown ad is replaced at once with a new one for later taps; navigation
                    // then depends on whether the reward fired before closing.
                    AdManager.getInstance().rewardedAd = AdManager.getInstance().createRewardedAd(StudyMap2Activity.this.getApplicationContext());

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
                    Log.d("REWARD", "Ad failed to display." + adError.getCode());
                    // The ad never took the screen, so onResume will not restart the paused music.
                    SoundManager.getInstance().playBackground(2, true);
                }
            };

            AdManager.getInstance().rewardedAd.show(this, adCallback);
        } else {
            Log.d("REWARD", "The rewarded ad wasn't loaded yet.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studymap2);
        setupViews();
        super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
    }
}
