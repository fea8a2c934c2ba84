/*
 * Receives engine events for a recording the page started and relays them to the page as JSON
 * strings. The constructor binds the JsCallback and a weak evaluator reference, so this class
 * needs no separate bind call. Results and errors go out as resultCallback messages. Each volume
 * change goes out as a volumnMonitoring message with the level under data.value, and start and
 * stop events are ignored. Which callback hears the engine depends on which VoiceEvaluator call
 * ran last, because each call replaces the engine listener's target.
 */
package com.syronix.airclass.live.h5.action;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.airclass.live.h5.voicebridge.EvaluatingCallback;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;
import com.dradenor.lib.LibPreference;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordStartCallback implements EvaluatingCallback {
    /**
     * Weak, so a collected evaluator yields wavetime 0 and an empty localUrl.
     */
    private WeakReference<VoiceEvaluator> evaluatorRef;

    private JsCallback webCallback;

    RecordStartCallback(JsCallback webCallback, VoiceEvaluator evaluatingInstance) {
        this.webCallback = webCallback;
        this.evaluatorRef = new WeakReference<VoiceEvaluator>(evaluatingInstance);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(int result, String url, String data) {
        if (webCallback == null) {
            return;
        }
        JSONObject backSden = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // Integer division: 3500 is reported as 3.
            jsonObject.put("wavetime",
                    (evaluatorRef.get() != null ? evaluatorRef.get().getRecordTime() / 1000 : 0));
            jsonObject.put("stuScore", result);
            jsonObject.put("audioUrl", url);
            jsonObject.put("localUrl",
                    evaluatorRef.get() != null ? evaluatorRef.get().getLocalPath() : "");
            try {
                // A non-JSON or null data string falls back to an empty string instead of aborting
                // the message.
                jsonObject.put("result_data", new JSONObject(data));
            } catch (Exception e) {
                jsonObject.put("result_data", "");
            }
            // 0 when the VOICE preference is set, 1 otherwise.
            jsonObject.put("voiceType", PreferenceStore
                    .getBoolean(LibPreference.VOICE) ? 0
                    : 1);
            jsonObject1.put("data", jsonObject);

            backSden.put("action_type", "resultCallback");
            backSden.put("data", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even after a JSONException, possibly with fields missing.
        webCallback.call(backSden.toString());
    }

    @Override
    public void onError(int error) {
        // Error 0 sends nothing. errCode 0 marks a failure while recording from a fresh start, and
        // error 1 is the only code with its own message.
        if (error != 0 && webCallback != null) {
            JSONObject backJson = new JSONObject();
            try {
                backJson.put("action_type", "resultCallback");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errCode", 0);
                if (error == 1) {
                    jsonObject.put("errMsg", "录音超时");
                } else {
                    jsonObject.put("errMsg", "评测错误");
                }
                backJson.put("data", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.log("error on fe voice test" + e.toString());
            }
            webCallback.call(backJson.toString());
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onVolumeChanged(int volume) {
        // Every reported level is logged and sent; this method does no rate limiting.
        if (webCallback != null) {
            JSONObject backJson = new JSONObject();
            JSONObject valueJson = new JSONObject();
            try {
                valueJson.put("value", volume);
                // The page has to listen for this exact action_type string.
                backJson.put("action_type", "volumnMonitoring");
                backJson.put("data", valueJson);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.log("voulume get exception " + e.toString());
            }
            LiveLogger.log("ssound voice value --->" + volume);
            webCallback.call(backJson.toString());
        }
    }
}
