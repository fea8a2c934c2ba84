/*
 * Forwards MediaPlayer buffering, completion, error and prepare events to a PlayAudioAction that
 * is held weakly, so an action that has been collected simply stops receiving them.
 */
package com.syronix.airclass.live.h5.voicebridge;

import android.media.MediaPlayer;

import com.syronix.airclass.live.h5.action.PlayAudioAction;

import java.lang.ref.WeakReference;

public class PlayerCallback implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private WeakReference<PlayAudioAction> callbackRef;

    PlayerCallback(PlayAudioAction playAudioAction) {
        callbackRef = new WeakReference<PlayAudioAction>(playAudioAction);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callbackRef.get() != null) {
            callbackRef.get().reportProgress(percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callbackRef.get() != null) {
            callbackRef.get().reportComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callbackRef.get() != null) {
            callbackRef.get().reportError(what, extra);
        }
        // Returning false makes MediaPlayer call the completion listener as well, so an error is
        // followed by reportComplete.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int duration = mp.getDuration();
        if (callbackRef.get() != null) {
            callbackRef.get().reportPrepare(duration);
            // Playback starts only while the action is still reachable; otherwise the prepared
            // player is not started here.
            mp.start();
        }
    }
}
