/*
 * Stops the current recording at the page's request. It binds a new RecordEndCallback to a
 * NATIVE_CALLBACK JsCallback on the caller's WebView and hands it to stopEvaluating, which makes
 * it the receiver of the engine's next result or error before pausing the engine.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;

import org.json.JSONObject;

public class TKEvaluatingRecordEnd extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) {
        VoiceEvaluator voiceEvaluator = VoiceEvaluator.getInstance(activity);

        RecordEndCallback recordEndCallback = new RecordEndCallback();

        // reason only selects a log line; a missing value reads as 0, and the stop proceeds the
        // same way for every value.
        int reason = data.optInt("reason");

        // 停止录音的原因
        if (reason == 1) {
            LiveLogger.log(" record stop by self");

        } else if (reason == 2) {
            LiveLogger.log(" record stop by auto");

        } else {
            LiveLogger.log("get the reason is not available");
        }

        recordEndCallback.bind(new JsCallback("NATIVE_CALLBACK", callback.getWebView()), voiceEvaluator);

        voiceEvaluator.stopEvaluating(recordEndCallback);

    }
}
