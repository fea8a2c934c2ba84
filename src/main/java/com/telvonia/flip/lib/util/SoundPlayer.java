/*
 * Plays four bundled sound effects through one SoundPool. initSoundPool builds a music pool of two
 * streams, using the builder API on Lollipop and later, and loads each raw resource under the keys
 * 1 to 4. playWithDelay plays a key and first rebuilds the pool if release has run. release frees
 * the pool and clears the ids, and the released flag it sets is what triggers the rebuild.
 */
package com.telvonia.flip.lib.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.R;

import java.util.HashMap;

public class SoundPlayer {
    private static SoundPlayer instance;
    private SoundPool soundPool;
    /**
     * Maps keys 1 to 4 to the sample ids returned by SoundPool.load; SoundPool loads
     * asynchronously, so a sample may not be ready right after init.
     */
    private HashMap<Integer, Integer> soundIds = new HashMap<>();
    private boolean released;

    public SoundPlayer() {
        initSoundPool();
    }

    /**
     * Lazy singleton; the constructor is also public, and each instance it makes loads its own
     * pool.
     */
    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder poolBuilder = new SoundPool.Builder();
            poolBuilder.setMaxStreams(2);

            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

            poolBuilder.setAudioAttributes(builder.build());
            soundPool = poolBuilder.build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }

        soundIds.put(1, soundPool.load(LiveCommon.getApplication(), R.raw.praise_all, 1));
        soundIds.put(2, soundPool.load(LiveCommon.getApplication(), R.raw.single_praise, 1));
        soundIds.put(3, soundPool.load(LiveCommon.getApplication(), R.raw.stage_on, 1));
        soundIds.put(4, soundPool.load(LiveCommon.getApplication(), R.raw.add_bean, 1));

        released = false;
    }

    public void play(int count) {
        playWithDelay(count, 0);
    }

    /**
     * duration is passed to SoundPool as the loop count, not as a time: 0 plays once and 2 plays
     * three times, and negative values are clamped to 0, so -1 cannot loop forever.
     */
    public void playWithDelay(int count, int duration) {
        if (duration < 0) {
            duration = 0;
        }
        // Keys outside 1 to 4 fall through and nothing plays.
        switch (count) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (released) {
                    initSoundPool();
                }
                // Plays at full volume on both channels, with priority 1 and normal rate.
                soundPool.play(soundIds.get(count),1,1,1,duration,1);
                break;
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundIds.clear();
        }
        // The flag is set even when no pool existed, so the next play rebuilds one.
        released = true;
    }
}
