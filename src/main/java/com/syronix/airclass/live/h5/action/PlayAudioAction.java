/*
 * Turns audio playback events into JSON messages for a page-side callback. Each report method
 * builds an object whose "code" field marks the stage (1 prepared, 2 progress, 3 complete, 4
 * error) and passes its string form to the callback's call method. The callback is held weakly, so
 * once it has been collected every report is dropped silently. Completion also releases the shared
 * player.
 */
package com.syronix.airclass.live.h5.action;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.airclass.live.h5.voicebridge.AudioPlayer2;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAudioAction {
    /**
     * Weak, so holding this action does not keep the callback, or whatever owns it, alive.
     */
    private WeakReference<JsCallback> viewRef;

    PlayAudioAction(JsCallback member) {
        viewRef = new WeakReference<>(member);
    }

    public void reportProgress(int currentSec) {
        if (viewRef.get() != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("code", 2);
                // Sent as a string, so 12 seconds becomes "12" rather than a JSON number.
                jo.put("progress", currentSec + "");
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.error("ZybPlayAudio action start error :" + e.toString());
            }
            viewRef.get().call(jo.toString());
        }
    }

    public void reportComplete() {
        if (viewRef.get() != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("code", 3);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.error("ZybPlayAudio action complete error :" + e.toString());
            }

            viewRef.get().call(jo.toString());
            AudioPlayer2.getInstance().release();
        }
    }

    public void reportError(int what, int extra) {
        if (viewRef.get() != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("code", 4);
                jo.put("errMsg", "播放失败");
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.error("ZybPlayAudio action complete error :" + e.toString());
            }
            viewRef.get().call(jo.toString());
        }
    }

    public void reportPrepare(int duration) {
        if (viewRef.get() != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("code", 1);
                // Also sent as a string, so a duration of 90 arrives as "90".
                jo.put("duration", duration + "");
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.error("ZybPlayAudio action prepare error :" + e.toString());
            }

            viewRef.get().call(jo.toString());
        }
    }
}
