/*
 * First page of a stage's study map. Four day buttons each open TutorialActivity and store the
 * button's tag in AppConfig.levelText. A back button is present, and a down button leads to the
 * second map page. The down button appears only when the current stage has at least two day
 * groups. With ads removed it opens the next page directly; otherwise a completed rewarded ad
 * comes first. AppConfig.stage picks the title image.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class BasicStudyMap1Activity extends BaseMenuActivity {

	/**
	 * Shared by all four day buttons. The layout tag is the only thing telling them apart, so each
	 * button must carry a String tag.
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
	 * Users with removeAds skip the rewarded ad; everyone else must earn the reward before the
	 * next page opens.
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
		for (int id : new int[]{R.id.btnBSMap1Day1, R.id.btnBSMap1Day2, R.id.btnBSMap1Day3, R.id.btnBSMap1Day4}) {
			findViewById(id).setOnClickListener(tutorialClickListener);
		}

		ImageView nameImage = findViewById(R.id.imgBSMap1Name);
		// getIdentifier returns 0 when no drawable has that name, so a stage without its own image
		// keeps the layout's default. Example: stage 3 looks up imgstudymapname3.
		int imgID = getResources().getIdentifier("imgstudymapname" + AppConfig.stage, "drawable", getPackageName());
		if (imgID > 0) {
			nameImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), imgID, null));
		}

		ImageButton downButton = findViewById(R.id.btnBSMap1Down);
		downButton.setOnClickListener(downClickListener);
		// stage is 1-based, hence the minus one, and a stage of 0 or past the array's end throws.
		// Example: stage 2 with dayGroupSizes[1] equal to 1 hides the button; 2 or more shows it.
		if(AppConfig.dayGroupSizes[AppConfig.stage - 1] >= 2){
			downButton.setVisibility(View.VISIBLE);
		}else{
			downButton.setVisibility(View.GONE);
		}

		findViewById(R.id.btnBSMap1Back).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BasicStudyMap1Activity.this.onBackPressed();
			}
		});

		if(UserPrefs.getInstance().removeAds) {
			// With ads removed, the down button shows the plain imgbtndown image in place of the
			// layout's own.
			downButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.imgbtndown, null));
		}
	}

	public void openNextMap(){
		Intent intent = new Intent(getApplicationContext(), BasicStudyMap2Activity.class);
		startActivity(intent);

		// The page opened here extends BaseMenuActivity, whose onResume sets this flag back to
		// false.
		AppConfig.isChangingScreen = true;
	}

	public void showRewardedAd(){
		// When no ad is loaded the tap only logs, so the user stays here and can tap again.
		if(AdManager.getInstance().rewardedAd.isLoaded()) {
			AppConfig.isChangingScreen = true;

			// Music is paused before the ad shows. onRewardedAdFailedToShow restarts it if the ad
			// never appears.
			SoundManager.getInstance().pauseMusic();

			// Opening clears rewardEarned, earning sets it, and closing opens the next map only if
			// it was set during this showing.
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

					// A rewarded ad object is shown only once, so a fresh one is created on every
					// close, earned or not.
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

	public void onBackPressed() {
		super.onBackPressed();

		AppConfig.isChangingScreen = true;

		// reviewPending is a one-shot trigger. The review is requested once, then the flag is
		// cleared.
		if (AppConfig.reviewPending == true) {
			ReviewHelper.getInstance().requestReview(this);
			AppConfig.reviewPending = false;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.basicstudymap1);
		initViews();

		ViewGroup contentView = findViewById(android.R.id.content);
		// The order matters: layout, then listeners, then scaling of tagged children. Scaling and
		// listeners both need the inflated views.
		super.scaleTaggedForWideScreen(contentView);
	}
}
