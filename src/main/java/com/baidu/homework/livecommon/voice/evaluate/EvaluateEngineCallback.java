/*
 * Adapts evaluation SDK events to the engine's SpeechEvaluatorListener. Start is passed through.
 * Cancel and error report progress -1, and stop reports progress 0. Each streamed result is
 * wrapped in a SingEngineResultModel holding the raw result. Every callback first calls the
 * superclass, and does nothing further when the engine has no listener.
 */
package com.baidu.homework.livecommon.voice.evaluate;

import android.util.Log;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.dradenor.evaluate.AbsEvaluateCallback;
import com.dradenor.evaluate.EvaluateResult;
import com.dradenor.evaluate.StreamResult;

class EvaluateEngineCallback extends AbsEvaluateCallback {

    final SpeechEvaluateEngine engine;

    EvaluateEngineCallback(SpeechEvaluateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onResult(EvaluateResult result) {
        // Final results are not forwarded; listeners receive only streamed results.
        super.onResult(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (engine.listener != null) {
            engine.listener.onStart();
        }
    }


    @Override
    public void onCancel() {
        super.onCancel();
        Log.d("SingEngineImplZyb", "evaluate cancel!");
        if (engine.listener != null) {
            engine.listener.onProgress(-1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("SingEngineImplZyb", "evaluate stop!");
        if (engine.listener != null) {
            engine.listener.onProgress(0);
        }
    }

    @Override
    public void onRecording(int volume) {
        super.onRecording(volume);
        Log.d("SingEngineImplZyb", "evaluate recording volume = " + volume);
    }



    @Override
    public void onStreamResult(StreamResult streamResult) {
        super.onStreamResult(streamResult);
        Log.d("SingEngineImplZyb", "evaluate streamResult = " +streamResult);
        if (engine.listener != null && streamResult != null) {
            // Exceptions raised while building or delivering the model are swallowed, so a
            // listener failure does not reach the SDK.
            try {
                SingEngineResultModel model = new SingEngineResultModel();
                model.src = streamResult.getRawResult();
                engine.listener.onResult(model);
            } catch (Exception ignore) {}
        }
    }

    @Override
    public void onError(int errorType, String msg) {
        super.onError(errorType, msg);

        if (engine.listener != null) {
            engine.listener.onProgress(-1);
        }
    }
}
