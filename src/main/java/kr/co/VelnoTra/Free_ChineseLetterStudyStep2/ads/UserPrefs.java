/*
 * Keeps sound, animation and volume options, quiz score counters and an ad-removal flag in one
 * shared instance backed by SharedPreferences. Call init with a Context before any other method,
 * because load, save, saveResult and setRemoveAds all reach preferences through it.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.AppConfig;

public class UserPrefs{
   private static UserPrefs instance = null;

   /**
    * Creates the instance on the first call and returns that same object afterwards.
    */
   public static UserPrefs getInstance(){
      if (instance == null){
         instance = new UserPrefs();
      }

      return instance;
   }

   private Context context;

   public boolean effectOn, bgMusicOn, animationOn;
   public float bgMusicVolume;

   public float total, score;

   public boolean removeAds;

   public void init(Context ctx){
      context = ctx;

      // Sets the score counters to 25 total and 0 correct on every init.
      total = 25;
      score = 0;

      removeAds = false;

      load();
   }

   public void load(){
      SharedPreferences sf = context.getSharedPreferences("USER_OPTIONS", Context.MODE_PRIVATE);
      effectOn   = sf.getBoolean("EFFECT_ON_OFF", true);
      bgMusicOn  = sf.getBoolean("BGMUSIC_ON_OFF", true);
      animationOn  = sf.getBoolean("ANIMATION_ON_OFF", true);

      bgMusicVolume = sf.getFloat("BGMUSIC_VOLUME", 0.8f);
   }

   public void save(){
      SharedPreferences sf = context.getSharedPreferences("USER_OPTIONS", Context.MODE_PRIVATE);

      SharedPreferences.Editor editor = sf.edit();
      editor.putBoolean("EFFECT_ON_OFF", effectOn);
      editor.putBoolean("BGMUSIC_ON_OFF", bgMusicOn);
      editor.putBoolean("ANIMATION_ON_OFF", animationOn);
      editor.putFloat("BGMUSIC_VOLUME", bgMusicVolume);
      editor.apply();

      // Rereads the values just written; apply updates the in-memory preferences right away, so
      // these match the fields.
      effectOn   = sf.getBoolean("EFFECT_ON_OFF", true);
      bgMusicOn  = sf.getBoolean("BGMUSIC_ON_OFF", true);
      animationOn  = sf.getBoolean("ANIMATION_ON_OFF", true);

      bgMusicVolume = sf.getFloat("BGMUSIC_VOLUME", 0.7f);
   }

   public void saveResult(){
      SharedPreferences sf = context.getSharedPreferences("USER_RESULT", Context.MODE_PRIVATE);

      SharedPreferences.Editor editor = sf.edit();

      // The key joins stage, level text and retry count; the value is a percentage, e.g. score 20
      // of total 25 stores 80.
      editor.putFloat(AppConfig.stage + AppConfig.levelText + AppConfig.retryCount, (score / total) * 100);
      editor.apply();
   }

   public void setRemoveAds(boolean value){
      removeAds = value;

      SharedPreferences sf = context.getSharedPreferences("USER_PURCHASE", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sf.edit();
      editor.putBoolean("REMOVE_ADS", removeAds);
      editor.apply();
   }
}
