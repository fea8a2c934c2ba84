/*
 * Pauses the shared AudioPlayer2 if it is playing. The paused flag this sets lets a later play of
 * the same path resume instead of restarting, and no reply is sent.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.airclass.live.h5.voicebridge.AudioPlayer2;

import org.json.JSONObject;

public class ZybPausePlayAudio extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) {
        AudioPlayer2.getInstance().pause();
    }
}
