/*
 * Second test map, opened from TestMap1Activity. Its four level buttons store their tag in
 * AppConfig.levelText and open TutorialActivity. The down button opens TestMap3Activity, directly
 * for removeAds users and otherwise only after a rewarded ad reports the reward. onResume shows
 * that button when the current stage's dayGroupSizes entry is at least 3. Unlike the first map, it
 * sets no map name image, keeps the layout's down icon and scales tagged views for wide screens.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.SoundManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class TestMap2Activity extends BaseMenuActivity {

	private ImageButton downButton;
	
	View.OnClickListener levelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A non-String tag throws ClassCastException.
			AppConfig.levelText = (String) v.getTag();
			Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
			startActivity(intent);
			AppConfig.isChangingScreen = true;
		}
	};
	
	View.OnClickListener downClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// 비광고 사용자이면 TestMap3Activity로 이동
			if (UserPrefs.getInstance().removeAds) {
				startNextMap();
			} else {
				// 일반 사용자이면 리워드 광고 보고 다음 맵 이동
				showRewardedAd();
			}
		}
	};
	
	public void bindViews() {
		for (int id : new int[]{R.id.btnTestMap2Level1, R.id.btnTestMap2Level2, R.id.btnTestMap2Level3, R.id.btnTestMap2Level4}) {
			findViewById(id).setOnClickListener(levelClickListener);
		}
		
		downButton = findViewById(R.id.btnTestMap2Down);
		downButton.setOnClickListener(downClickListener);

		findViewById(R.id.btnTestMap2Back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { onBackPressed();}
				});
	}
	
	public void startNextMap() {
		Intent intent = new Intent(getApplicationContext(), TestMap3Activity.class);
		startActivity(intent);
		AppConfig.isChangingScreen = true;
	}
	
	public void showRewardedAd() {
	
		// When the ad is not loaded yet, only a log line is written.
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
			    	// The ad is replaced after every close, because one rewarded ad object is
			    	// shown only once.
			    	AdManager.getInstance().rewardedAd = AdManager.getInstance().createRewardedAd(getApplicationContext());
			    	// 보상을 받은 경우에만 다음 맵으로 이동
			    	if (AdManager.getInstance().rewardEarned) {
			    		// Without the reward flag, the screen stays on this map.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testmap2);
		bindViews();
		// Runs after bindViews, once the layout's views exist.
		super.scaleTaggedForWideScreen(findViewById(android.R.id.content));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Needs 3, one more than the first map needs; INVISIBLE, unlike GONE on the first map,
		// keeps the button's space in the layout.
		if (AppConfig.dayGroupSizes[AppConfig.stage-1] >= 3) {
			downButton.setVisibility(View.VISIBLE); 
		} else {
			downButton.setVisibility(View.INVISIBLE); 
		}
	}
}
