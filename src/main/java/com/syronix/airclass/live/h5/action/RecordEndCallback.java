/*
 * Reports the outcome of a recording that the page asked to stop, as JSON strings through the
 * bound JsCallback. VoiceEvaluator.stopEvaluating installs this callback before pausing the
 * engine, so the result or error that follows reaches this class. bind has to run before any
 * event, because both handlers dereference the stored weak reference. A result carries score,
 * upload URL, local path, duration and engine data; an error carries errCode 1 plus the local
 * recording path. Start, stop and volume events are dropped.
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

public class RecordEndCallback implements EvaluatingCallback {
    /**
     * Weak, so when the evaluator has been collected, wavetime becomes 0 and localUrl an empty
     * string.
     */
    private WeakReference<VoiceEvaluator> evaluatorRef;

    private JsCallback webCallback;

    void bind(JsCallback callback, VoiceEvaluator instance) {
        this.webCallback = callback;
        this.evaluatorRef = new WeakReference<VoiceEvaluator>(instance);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(int result, String url, String data) {
        LiveLogger.log("TKE result is " + result);
        if (webCallback == null) {
            return;
        }

        JSONObject backSden = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // Whole units by integer division, so 4999 becomes 4.
            jsonObject.put("wavetime",
                    (evaluatorRef.get() != null ? evaluatorRef.get().getRecordTime() / 1000 : 0));


            jsonObject.put("stuScore", result);
            jsonObject.put("audioUrl", url);

            LiveLogger.log("TKE the score is :" + result);
            jsonObject.put("localUrl",
                    (evaluatorRef.get() != null ? evaluatorRef.get().getLocalPath() : ""));
            try {
                // Anything that does not parse as a JSON object, null included, is caught and sent
                // as an empty string.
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
        // Sent even if a put threw, so the message may lack later fields.
        webCallback.call(backSden.toString());
    }

    @Override
    public void onError(int error) {
        LiveLogger.log("TKE the error code is :" + error);
        // Error 0 produces no message at all.
        if (error != 0 && webCallback != null) {
            JSONObject backJson = new JSONObject();
            try {
                backJson.put("action_type", "resultCallback");

                JSONObject jsonObject = new JSONObject();
                // errCode 1 distinguishes this path from record start (0) and re-evaluation (2),
                // which send the same structure.
                jsonObject.put("errCode", 1);
                if (error == 1) {
                    jsonObject.put("errMsg", "录音超时");
                } else {
                    jsonObject.put("errMsg", "评测错误");
                }
                JSONObject data1 = new JSONObject();
                // Unlike the other callbacks, the error also carries the recording path under
                // data.data.localUrl; it is empty when the evaluator was collected or has no
                // engine.
                data1.put("localUrl",
                        (evaluatorRef.get() != null ? evaluatorRef.get().getLocalPath() : ""));
                jsonObject.put("data", data1);
                backJson.put("data", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveLogger.log("error on fe voic test" + e.toString());
            }
            webCallback.call(backJson.toString());
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }
}
