/*
 * Second map page. Days 5 to 8 open TutorialActivity with their tag stored as AppConfig.levelText,
 * and the down button leads to the third page. It works like the first page, with three
 * differences: the down button needs at least three day groups, no stage title image is loaded,
 * and back uses the inherited handling with no review request.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class BasicStudyMap2Activity extends BaseMenuActivity {

	/**
	 * Each day button's layout tag must be a String, because the tag is cast and stored as
	 * levelText.
	 */
	View.OnClickListener tutorialClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			AppConfig.levelText = (String) view.getTag();

			Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
			startActivity(intent);

			AppConfig.isChangingScreen = true;
		}
	};

	/**
	 * Users with removeAds go straight on; everyone else must earn a rewarded ad's reward first.
	 */
	View.OnClickListener downClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
            if(UserPrefs.getInstance().removeAds){
				openNextMap();
            }else{
				showRewardedAd();
			}
		}
	};

	public void initViews() {
		for (int id : new int[]{R.id.btnBSMap2Day5, R.id.btnBSMap2Day6, R.id.btnBSMap2Day7, R.id.btnBSMap2Day8}) {
			findViewById(id).setOnClickListener(tutorialClickListener);
		}

		ImageButton downButton = findViewById(R.id.btnBSMap2Down);
		downButton.setOnClickListener(downClickListener);
		// Example: stage 1 with dayGroupSizes[0] equal to 2 hides the button here, even though the
		// first page shows its own down button.
		if(AppConfig.dayGroupSizes[AppConfig.stage - 1] >= 3){
			downButton.setVisibility(View.VISIBLE);
		}else{
			downButton.setVisibility(View.GONE);
		}

		findViewById(R.id.btnBSMap2Back).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BasicStudyMap2Activity.this.onBackPressed();
			}
		});

		if(UserPrefs.getInstance().removeAds) {
			downButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.imgbtndown, null));
		}
	}

	public void openNextMap(){
		Intent intent = new Intent(getApplicationContext(), BasicStudyMap3Activity.class);
		startActivity(intent);

		AppConfig.isChangingScreen = true;
	}

	public void showRewardedAd(){
		// When no ad is loaded the tap only logs and the page stays put.
		if(AdManager.getInstance().rewardedAd.isLoaded()) {
			AppConfig.isChangingScreen = true;

			SoundManager.getInstance().pauseMusic();

			// Opening clears rewardEarned, earning sets it, and closing replaces the used ad.
			// BasicStudyMap3Activity opens only when the reward was earned during this showing.
			RewardedAdCallback adCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					// Ad opened.
					Log.d("REWARD", "Ad opened.");

					AdManager.getInstance().rewardEarned = false;
				}

				@Override
				public void onRewardedAdClosed() {
					// Ad closed.
					Log.d("REWARD", "Ad closed.");

					// A new ad object replaces the shown one, so the next tap has one to load and
					// show.
					AdManager.getInstance().rewardedAd = AdManager.getInstance().createRewardedAd(getApplicationContext());

					if(AdManager.getInstance().rewardEarned) {
						openNextMap();
					}
				}

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					// User earned reward.
					Log.d("REWARD", "User earned reward.");

					AdManager.getInstance().rewardEarned = true;
				}

				@Override
				public void onRewardedAdFailedToShow(AdError adError) {
					// Ad failed to display.
					Log.d("REWARD", "Ad failed to display." + adError.getCode());
					// The ad never took the screen, so onResume will not restart the paused music.
					SoundManager.getInstance().playBackground(2, true);
				}
			};
			AdManager.getInstance().rewardedAd.show(this, adCallback);
		}
		else {
			Log.d("REWARD", "The rewarded ad wasn't loaded yet.");
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.basicstudymap2);
		// Listeners and tagged scaling both need the views that setContentView inflates.
		initViews();

		ViewGroup contentView = findViewById(android.R.id.content);
		super.scaleTaggedForWideScreen(contentView);
	}
}
