/*
 * Stops and releases the shared player on request. release also drops the singleton, so the next
 * getInstance builds a new MediaPlayer. Any exception is logged rather than passed to the page,
 * and no reply is sent.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.airclass.live.h5.voicebridge.AudioPlayer2;

import org.json.JSONObject;

public class ZybStopPlayAudio extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) {
        try {
            AudioPlayer2.getInstance().release();
        } catch (Exception ex) {
            LiveLogger.log("stop play error :" + ex.toString());
        }

    }
}
