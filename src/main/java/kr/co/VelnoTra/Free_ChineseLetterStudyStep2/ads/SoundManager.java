/*
 * Plays the app's audio through one shared instance: a MediaPlayer for background music named by
 * raw resource, and a SoundPool for short effects. init must run first, because it stores the
 * context and builds the pool that the other methods use, and it preloads three effects under keys
 * 0, 1 and 3. Music and effects each check a UserPrefs switch before playing. onStateChanged and
 * release stop and drop the player, so the next playMusic builds a new one.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.AppConfig;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.R;

public class SoundManager {
    private static SoundManager instance;
    
    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundPool soundPool;
    /**
     * Maps the caller's effect key to the sample id that SoundPool.load returned. Keys need not be
     * contiguous; key 2 is never loaded, so playEffect(2) plays nothing.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Holds at most one player. null means nothing has been prepared yet or the player was
     * released.
     */
    public MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    private Context context;

    public void onStateChanged(int newState) {
        // With music off nothing is stopped. Otherwise the current track is always stopped and
        // released, so a later playBackground starts a fresh player, and only state 2 starts
        // "logosong" again, looping.
        if(UserPrefs.getInstance().bgMusicOn) {
            if(mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if(newState == 2) {
                playMusic("logosong", true);
            }
        }
    }

    /**
     * Requires init to have run. soundPool is released but keeps its reference, so effects need a
     * new init before they can load or play again.
     */
    public void release()
    {
        if(mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        soundPool.release();
    }

    public void init(Context context) {
        this.context = context;
        // The builder path is used from API 21 on and the older constructor below that. Both allow
        // five streams to play at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // ex) 5.0 롤리팝 버전
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        }
        else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        soundIds = new HashMap<>();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        loadEffects();
    }

    public void loadEffects() {
        loadEffect(0, R.raw.bad);
        loadEffect(1, R.raw.boxeffect);
        // SoundPool loads these samples asynchronously, so a playEffect call made right after init
        // can be silent until loading finishes.
        loadEffect(3, R.raw.good);
    }

    public void playBackground(int track, boolean loop) {
        // The track is stored even when music is off. Only tracks 1 and 2 choose a song, and an
        // existing player is resumed without switching track.
        AppConfig.lastTrack = track;
        if(UserPrefs.getInstance().bgMusicOn) {
            if (mediaPlayer == null) {
                if (track == 1) {
                    playMusic("softheavenlogosong", loop);
                }
                else if (track == 2) {
                    playMusic("logosong", loop);
                }
            }
            else {
                if (mediaPlayer.isPlaying() == false) {
                    mediaPlayer.start();
                }
            }
        }
    }

    public void playMusic(String path, boolean bLoop) {
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + path);

        // An existing player is reused without a reset. In this class, playMusic is only called
        // when mediaPlayer is null or has just been cleared, because setDataSource needs a new or
        // reset player.
        if(mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(UserPrefs.getInstance().bgMusicVolume, UserPrefs.getInstance().bgMusicVolume);
        mediaPlayer.setLooping(bLoop);
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Playback starts in the prepared callback, so this method returns before any sound is
        // heard.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

        mediaPlayer.prepareAsync();
    }

    // raw 폴더에 있는 사운드 재생
    public void playRawSound(String fileName) {
        // An unknown name resolves to 0, and then nothing happens. Each call loads the sample
        // again and sets a listener for the whole pool that plays the sample once when it finishes
        // loading, then unloads it.
        if(UserPrefs.getInstance().effectOn) {
            int resID = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
            if (resID > 0) {
                soundPool.load(context, resID, 1);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        if (sampleId > 0) {
                            SoundManager.this.soundPool.play(sampleId, 1, 1, 1, 0, 1);
                            SoundManager.this.soundPool.unload(sampleId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Pauses only a player that is playing. playBackground later resumes it with start() instead
     * of choosing a track again.
     */
    public void pauseMusic() {
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Reusing a key overwrites the mapping but leaves the earlier sample loaded in the pool.
     */
    public void loadEffect(int id, int resId) {
        int soundId = soundPool.load(context, resId, 1);
        soundIds.put(id, soundId);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Plays at full left and right volume with priority 1, no loop and normal rate.
     */
    public void playEffect(int id) {
        if(UserPrefs.getInstance().effectOn) {
            Integer soundId = soundIds.get(id);
            if (soundId != null) {
                soundPool.play(soundId, 1, 1, 1, 0 /*loop*/, 1 /*rate*/);
            }
        }
    }

    /**
     * Behaves like playRawSound, taking the resource name as path.
     */
    public void playRawSoundEffect(String path) {
        if(UserPrefs.getInstance().effectOn) {
            int resID = context.getResources().getIdentifier(path, "raw", context.getPackageName());
            if (resID > 0) {
                soundPool.load(context, resID, 1);
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        if (sampleId > 0) {
                            SoundManager.this.soundPool.play(sampleId, 1, 1, 1, 0, 1);
                            SoundManager.this.soundPool.unload(sampleId);
                        }
                    }
                });
            }
        }
    }
}
