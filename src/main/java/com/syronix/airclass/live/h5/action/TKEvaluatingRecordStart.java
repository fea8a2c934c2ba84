/*
 * Starts a recording with live scoring for the page. Any audio playback is released first. If
 * microphone access is granted, the shared evaluator starts evaluating and a RecordStartCallback
 * streams volume, result and error messages back through a NATIVE_CALLBACK JsCallback. Without
 * access it only asks for RECORD_AUDIO and sends nothing to the page.
 */
package com.syronix.airclass.live.h5.action;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.voice.HomeworkPageAdapter;
import com.syronix.airclass.live.h5.voicebridge.AudioPlayer2;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;

import org.json.JSONObject;

public class TKEvaluatingRecordStart extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) {

        JsCallback nativeCallback = new JsCallback("NATIVE_CALLBACK", callback.getWebView());

        //清理Player
        AudioPlayer2.getInstance().release();

        VoiceEvaluator voiceEvaluator = VoiceEvaluator.getInstance(activity);
        if (!hasRecordPermission(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Uses request code 1. requestPermissions exists only from API 23, so on older
                // versions nothing happens here and the page gets no answer.
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        } else {
            int wordType = data.optInt("wordType");
            //录音评测
            voiceEvaluator.startEvaluating(data.optString("evaluatingText", ""), wordType, data.optString("para", ""), data.optString("quest_ans", ""), data.optString("Im", ""), data.optString("key", ""), new RecordStartCallback(nativeCallback, voiceEvaluator));
        }
    }


    private boolean hasRecordPermission(Activity activity) {
        // A null activity counts as permitted.
        if (activity != null && !HomeworkPageAdapter.getInstance().hasAudioPermission(activity)) {
            LiveLogger.log("VOICE_CARD" + "mic no permission");
            return false;
        }
        return true;
    }
}
