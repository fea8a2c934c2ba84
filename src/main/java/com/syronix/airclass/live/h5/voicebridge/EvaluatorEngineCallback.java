/*
 * Adapts the speech engine's listener to EvaluatingCallback. VoiceEvaluator creates one per engine
 * and swaps its target with setCallback before each start, stop or re-evaluation, so events go to
 * whichever callback was set last. With none set, events are dropped.
 */
package com.syronix.airclass.live.h5.voicebridge;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class EvaluatorEngineCallback implements SpeechEvaluatorListener {

    private EvaluatingCallback callback;

    private WeakReference<VoiceEvaluator> evaluatorRef;

    EvaluatorEngineCallback(VoiceEvaluator instance) {
        evaluatorRef = new WeakReference<VoiceEvaluator>(instance);
    }

    public void setCallback(EvaluatingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * After a result, and likewise after the error path below, recordDuration is reset to 0 if the
     * evaluator is still reachable.
     */
    @Override
    public void onResult(SingEngineResultModel model) {
        if (callback != null) {
            callback.onResult(model.getOverall(), model.getServerUrl(), model.getResult_data());
        }
        if (evaluatorRef.get() != null) {
            evaluatorRef.get().setRecordDuration(0);
        }
    }

    /**
     * The engine's onProgress value is passed on as an error code, and onError below passes its
     * value on as a volume level.
     */
    @Override
    public void onProgress(int error) {
        if (callback != null) {
            callback.onError(error);
        }
        if (evaluatorRef.get() != null) {
            evaluatorRef.get().setRecordDuration(0);
        }
    }

    @Override
    public void onStop() {
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onError(int voiceInput) {
        if (callback != null) {
            callback.onVolumeChanged(voiceInput);
        }
    }

    @Override
    public void onRawResult(JSONObject jsonObject) {
    }
}
