package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.AppConfig;

public class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // isScreenOffPaused limits the pause to once per screen-off. It is cleared again on
            // ACTION_USER_PRESENT, when the user unlocks.
            if(AppConfig.isScreenOffPaused == false) {
                AppConfig.isScreenOffPaused = true;
                SoundManager.getInstance().pauseMusic();
            }
        }
        if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            AppConfig.isScreenOffPaused = false;
        }
    }
}
