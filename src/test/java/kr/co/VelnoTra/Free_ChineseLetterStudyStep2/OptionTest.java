/*
 * Checks the options screen: a 0 to 15 music slider tied to UserPrefs.bgMusicVolume and to the
 * device music stream, on/off buttons for music, effects and animation, volume keys that step the
 * slider, and saving to USER_OPTIONS on close. Slider progress maps to volume as progress / 15, so
 * progress 9 gives 0.6. The audio test shows the slider following the stream's own maximum both
 * ways.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class OptionTest extends AppTestBase {

    @Test
    public void settingsChangeAndAreSavedOnClose() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        SeekBar slider = option.findViewById(R.id.btnOptionBGSlider);
        assertEquals(15, slider.getMax());
        // Starting progress 12 matches the default volume of 0.8, since 0.8 × 15 = 12.
        assertEquals(12, slider.getProgress());

        slider.setProgress(9);
        assertEquals(0.6f, UserPrefs.getInstance().bgMusicVolume, 0.001f);
        // Dragging to 0 switches music off but leaves the stored volume at 0.6, which is why On
        // brings the slider back to 9.
        slider.setProgress(0);
        assertFalse(UserPrefs.getInstance().bgMusicOn);
        assertTrue(option.findViewById(R.id.btnOptionBGOff).isSelected());

        option.findViewById(R.id.btnOptionBGOn).performClick();
        assertTrue(UserPrefs.getInstance().bgMusicOn);
        assertEquals(9, slider.getProgress());
        option.findViewById(R.id.btnOptionEffectOff).performClick();
        option.findViewById(R.id.btnOptionAniOff).performClick();
        assertTrue(option.findViewById(R.id.btnOptionAniOff).isSelected());
        assertFalse(option.findViewById(R.id.btnOptionAniOn).isSelected());

        option.findViewById(R.id.btnOptionClose).performClick();
        assertTrue(option.isFinishing());
        SharedPreferences saved = app.getSharedPreferences("USER_OPTIONS", Context.MODE_PRIVATE);
        // The getBoolean defaults are true, so a false result can only come from a saved value;
        // the float default of 0 works the same way.
        assertFalse(saved.getBoolean("EFFECT_ON_OFF", true));
        assertFalse(saved.getBoolean("ANIMATION_ON_OFF", true));
        assertEquals(0.6f, saved.getFloat("BGMUSIC_VOLUME", 0), 0.001f);
    }

    @Test
    public void volumeKeysMoveTheSlider() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        SeekBar slider = option.findViewById(R.id.btnOptionBGSlider);
        slider.setProgress(9);
        // onKeyDown is called directly with a null event, so the screen has to act on the key code
        // alone.
        option.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(10, slider.getProgress());
        // 10 / 15 is about 0.667.
        assertEquals(10 / 15.0f, UserPrefs.getInstance().bgMusicVolume, 0.001f);
        option.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(9, slider.getProgress());
    }

    @Test
    public void volumeKeysAndSliderFollowAnotherVolumeRange() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // With a stream maximum of 25, stream 23 gives 23 × 15 / 25 = 13.8 and the slider shows
        // 14; slider 9 gives 9 × 25 / 15 = 15 on the stream.
        shadowOf(audio).setStreamMaxVolume(25);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 22, 0);
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        SeekBar slider = option.findViewById(R.id.btnOptionBGSlider);
        option.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(23, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(14, slider.getProgress());
        assertEquals(14 / 15.0f, UserPrefs.getInstance().bgMusicVolume, 0.001f);
        slider.setProgress(9);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void creditButtonsOpenLinks() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        for (int id : new int[]{R.id.btnOptionFace, R.id.btnOptionPrincess, R.id.btnOptionCaptain}) {
            option.findViewById(id).performClick();
            // Each click's intent is popped by getNextStartedActivity, so every iteration checks
            // only its own link.
            assertEquals(Intent.ACTION_VIEW, shadowOf(option).getNextStartedActivity().getAction());
        }
    }
}
