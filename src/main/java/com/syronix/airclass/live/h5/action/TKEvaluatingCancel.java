/*
 * Handles the page's cancel request by calling cancelEvaluating on the shared evaluator, which
 * invokes the engine's resume; the attached callback stays unchanged and nothing is sent back.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;

import org.json.JSONObject;

public class TKEvaluatingCancel extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) {
        VoiceEvaluator voiceEvaluator = VoiceEvaluator.getInstance(activity);
        voiceEvaluator.cancelEvaluating();
    }
}
