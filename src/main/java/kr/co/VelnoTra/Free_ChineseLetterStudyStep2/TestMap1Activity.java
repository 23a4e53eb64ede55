/*
 * First test map. Each of its four level buttons stores its String tag in AppConfig.levelText and
 * opens TutorialActivity, which then reads AppConfig.tutorialIndex. The down button opens
 * TestMap2Activity directly when removeAds is set, and otherwise only after a rewarded ad grants
 * its reward. onResume shows the down button only when the dayGroupSizes entry for the current
 * stage is at least 2. Leaving with back requests an app review once while AppConfig.reviewPending
 * is set.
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

public class TestMap1Activity extends BaseMenuActivity {

	private ImageButton downButton;
	
	View.OnClickListener levelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag must be a String, or the cast throws ClassCastException; it picks the level
			// for the screens that follow.
			AppConfig.levelText = (String) v.getTag();
			Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
			startActivity(intent);
			AppConfig.isChangingScreen = true;
		}
	};
	
	View.OnClickListener downClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// 비광고 사용자이면 TestMap2Activity로 이동
			if (UserPrefs.getInstance().removeAds) {
				startNextMap();
			} else {
				// 일반 사용자이면 리워드 광고 보고 다음 맵 이동
				showRewardedAd();
			}
		}
	};

	public void bindViews() {
		for (int id : new int[]{R.id.btnTestMap1Level1, R.id.btnTestMap1Level2, R.id.btnTestMap1Level3, R.id.btnTestMap1Level4}) {
			findViewById(id).setOnClickListener(levelClickListener);
		}
		
		ImageView mapNameImage = findViewById(R.id.imgTestMap1Name);
		// getIdentifier returns 0 when no drawable matches, for example "imgstudymapname3" for
		// stage 3, and the layout's own image is then kept.
		int mapNameImageID = getResources().getIdentifier("imgstudymapname" + AppConfig.stage, "drawable", getPackageName());
		if (mapNameImageID > 0) {
			mapNameImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), mapNameImageID, null));
		}
		
		downButton = findViewById(R.id.btnTestMap1Down);
		downButton.setOnClickListener(downClickListener);

		findViewById(R.id.btnTestMap1Back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { onBackPressed();}
				});
		
		// Ad-free users get the plain down icon, matching the direct jump in downClickListener.
		if (UserPrefs.getInstance().removeAds) {
			downButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.imgbtndown, null));
		}
	}
	
	public void startNextMap() {
		Intent intent = new Intent(getApplicationContext(), TestMap2Activity.class);
		startActivity(intent);
		AppConfig.isChangingScreen = true;
	}
	
	public void showRewardedAd() {
	
		// With no loaded ad the press only writes a log line, and the user stays on this map.
		if (AdManager.getInstance().rewardedAd.isLoaded()) {
			AppConfig.isChangingScreen = true;
			SoundManager.getInstance().pauseMusic();
			RewardedAdCallback adCallback = new RewardedAdCallback() {
			    @Override
			    public void onRewardedAdOpened() {
			        // Ad opened.
			    	Log.d("REWARD","Ad opened.");
			    	// rewardEarned is cleared on open, set on reward and checked on close.
			    	AdManager.getInstance().rewardEarned = false;
			    }

			    @Override
			    public void onRewardedAdClosed() {
			        // Ad closed.
			    	Log.d("REWARD","Ad closed.");
			    	// A shown rewarded ad object is not shown again, so a new one is created for
			    	// the next press whether or not the reward was earned.
			    	AdManager.getInstance().rewardedAd = AdManager.getInstance().createRewardedAd(getApplicationContext());
			    	// 보상을 받은 경우에만 다음 맵으로 이동
			    	if (AdManager.getInstance().rewardEarned) {
			    		// Closing before the reward leaves the user on this map.
			    		startNextMap();
			    	}
			    }

			    @Override
			    public void onUserEarnedReward(RewardItem reward) {
			        // User earned reward.
			    	Log.d("REWARD","User earned reward.");
			    	AdManager.getInstance().rewardEarned = true;
			    }

			    @Override
			    public void onRewardedAdFailedToShow(AdError adError) {
			        // Ad failed to display.
			    	Log.d("REWARD","Ad failed to display." + adError.getCode());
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
	public void onBackPressed() {
		super.onBackPressed();
		AppConfig.isChangingScreen = true;
		
		// 한 번만 평가 유도
		if(AppConfig.reviewPending){
			ReviewHelper.getInstance().requestReview(this);
			// Cleared right after the request, so later back presses here do not ask again.
			AppConfig.reviewPending = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testmap1);
		bindViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// stage comes from TestMenuActivity as tag - 6 and is used 1-based here, so a stage of 0
		// would index -1 and throw. GONE removes the button from the layout.
		if (AppConfig.dayGroupSizes[AppConfig.stage-1] >= 2) {
			downButton.setVisibility(View.VISIBLE); 
		} else {
			downButton.setVisibility(View.GONE); 
		}
	}
}
