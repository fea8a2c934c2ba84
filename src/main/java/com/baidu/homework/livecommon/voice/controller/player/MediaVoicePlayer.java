/*
 * Plays a voice file through MediaPlayer and switches between speaker and earpiece based on the
 * proximity sensor. It holds transient audio focus while playing. The expected order of calls is
 * initPlayer, play, then stop (run directly, on completion or on focus loss), and release last.
 * Events go out as handler message codes: 1 prepared, 2 error, 3 complete, 4 status changed, 5
 * focus lost.
 */
package com.baidu.homework.livecommon.voice.controller.player;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.voice.controller.VoicePlayController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MediaVoicePlayer extends VoicePlayController implements SensorEventListener,
        AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, VoicePlayerController {

    
    private MediaPlayer mediaPlayer = null;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private AudioManager audioManager;

    public MediaVoicePlayer() {
        playState = 0;
    }

    /**
     * Must run before play, seekTo or stop, because those methods use mediaPlayer, audioManager
     * and sensorManager without null checks.
     */
    public void initPlayer() {
        Context context = LiveCommon.getApplication();
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);

        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    
    @Override
    protected void updateStatus(int status) {
        // Returns early before initPlayer and after release, when audioManager is null.
        if (audioManager == null) {
            return;
        }
        // A plugged-in wired headset forces speaker mode 0 whatever the sensor reports.
        if (audioManager.isWiredHeadsetOn()) {
            status = 0;
        }
        // 只有状态转变时才改变
        if (playState == status) {
            return;
        }
        playState = status;
        // Status 0 turns the speakerphone on in normal mode. Any other value turns it off and uses
        // in-call mode, which routes sound to the earpiece.
        if(status == 0){
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }else{
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        if (!audioManager.isWiredHeadsetOn()) {

            try {
                // Playback restarts from the start after a route change, so audio that played on
                // the wrong output is heard again.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(0);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }

        // Posted only when the state actually changed, because the equal-state case returned
        // above.
        handler.obtainMessage(4, playState, 0).sendToTarget();
      
    }

    /**
     * Returns true only when focus is granted and prepare and start succeed. If focus is denied,
     * it returns false with no error message. An exception posts message 2, then the sensor is
     * unregistered and focus is abandoned before returning false.
     */
    public boolean play(File file) {
        FileInputStream fileInputStream = null;
        // Resets the output to the speaker before each new playback.
        updateStatus(0);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            try {
                fileInputStream = new FileInputStream(file);
                mediaPlayer.setDataSource(fileInputStream.getFD());
                // prepare is synchronous, so onPrepared posts message 1 before start is called.
                mediaPlayer.prepare();
                mediaPlayer.start();
                return true;
            } catch (IllegalStateException e) {
                handler.sendEmptyMessage(2);
                e.printStackTrace();
            } catch (IOException e) {
                handler.sendEmptyMessage(2);
                e.printStackTrace();
            } finally {
                // The stream is closed on both success and failure paths once prepare has finished
                // with the descriptor.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            sensorManager.unregisterListener(this);
            audioManager.abandonAudioFocus(this);
        }
        return false;
    }

    public void seekTo(int pos) {
        // Seeking is ignored unless playback is running.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(pos);
        }

    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Unregisters the sensor, gives up focus, resets to speaker mode (which may post message 4),
     * then stops the player. reset returns the player to a state where the next play can set a new
     * data source. After release, the null managers throw inside the try, and the generic catch
     * absorbs the exception.
     */
    public void stop() {

        try {
            sensorManager.unregisterListener(this);
            audioManager.abandonAudioFocus(this);
            updateStatus(0);
            mediaPlayer.stop();
            mediaPlayer.reset();

        } catch (IllegalStateException e) {
            LiveLogger.error(e.getMessage(), e);
        } catch (Exception e) {
        }

    }

    /**
     * Fields are nulled here, so stop, play and seekTo must not be called afterwards.
     */
    public void release() {
        sensorManager.unregisterListener(this);
        audioManager = null;
        proximitySensor = null;
        sensorManager = null;

        try {
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IllegalStateException e) {
            LiveLogger.error(e.getMessage(), e);
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Message 3 is posted before stop, so it is queued ahead of any status message 4 that stop
        // produces.
        this.handler.sendEmptyMessage(3);
        stop();

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Sensor events are ignored unless a player exists and is currently playing.
        MediaPlayer player = mediaPlayer;
        try {
            if (player != null && mediaPlayer.isPlaying() &&event.values.length > 0) {
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    float distance = event.values[0];
                    // For sensors reporting a very large range on a particular brand, a reading of
                    // 3 or less counts as near. The general branch below then runs too, and gives
                    // the same result because such a range also exceeds 5.
                    if(proximitySensor.getMaximumRange()>200000000&&android.os.Build.BRAND.toLowerCase().contains("moto")){
                        if(distance <= 3){
                            updateStatus(1);
                        }else{
                            updateStatus(0);
                        }
                    }
             
                    // With a range above 5, a distance of 3 or less means near. With a smaller
                    // range, near means below range minus 0.2. For example, with range 1.0 a
                    // reading of 1.0 is at least 0.8, so speaker mode 0 is chosen, while a reading
                    // of 0 selects status 1.
                    if (proximitySensor.getMaximumRange() > 5) {
                        if (distance <= 3) {
                            updateStatus(1); // earphone mode
                        } else {
                            updateStatus(0);
                        }
                    } else {
                        if (distance >= proximitySensor.getMaximumRange() - 0.2) {
                            updateStatus(0);
                        } else {
                            updateStatus(1);
                        }
                    }

                }
            }
        } catch (IllegalStateException e) {
            LiveLogger.error(e.getMessage(), e);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent loss and both kinds of transient loss stop playback and post message 5.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // 失去audiofocus，停止播放
            stop();
            // stop runs first, so a status message 4 from resetting to the speaker is queued
            // before this focus-lost message.
            handler.sendEmptyMessage(5);
        }
    }
}
