/*
 * Bridges the evaluation SDK's AbsEvaluateCallback events to a SpeechEvaluatorListener. It holds
 * the listener, handler and EvaluateEngine only through weak references, so a pending request does
 * not keep them reachable. Each event re-reads the references and posts the listener call to the
 * handler when both still exist. It then updates the engine's state: 1 on start, 0 on stop, result
 * or error. Results are parsed with the engine's evalType, read when the result arrives.
 */
package com.baidu.homework.livecommon.voice.evaluate;

import android.os.Handler;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.baidu.homework.livecommon.voice.SpeechResultParser;
import com.dradenor.evaluate.AbsEvaluateCallback;
import com.dradenor.evaluate.EvaluateResult;

import java.lang.ref.WeakReference;

public class WeakEvaluateCallback extends AbsEvaluateCallback {

    WeakReference<SpeechEvaluatorListener> callbackRef;
    WeakReference<Handler> handlerRef;
    WeakReference<EvaluateEngine> engineRef;

    public WeakEvaluateCallback(SpeechEvaluatorListener callback, Handler handler, EvaluateEngine engine) {
        callbackRef = new WeakReference<SpeechEvaluatorListener>(callback);
        handlerRef = new WeakReference<Handler>(handler);
        engineRef = new WeakReference<EvaluateEngine>(engine);
    }

    @Override
    public void onStart() {
        LiveLogger.log("engine: onStart()");
        final SpeechEvaluatorListener callback = callbackRef.get();
        if (handlerRef.get() != null && callback != null) {
            handlerRef.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
        if (engineRef.get() != null) {
            engineRef.get().state = 1;
        }
    }

    @Override
    public void onRecording(final int volume) {
        LiveLogger.log("engine:" + "onRecording：(volume: " + volume + ")");
        final SpeechEvaluatorListener callback = callbackRef.get();
        if (handlerRef.get() != null && callback != null) {
            handlerRef.get().post(new Runnable() {
                @Override
                public void run() {
                    // Volume is divided by 20 (e.g. 60 becomes 3) and sent through the listener's
                    // onError slot; state is not changed.
                    callback.onError(volume / 20);
                }
            });
        }
    }

    @Override
    public void onStop() {
        LiveLogger.log("engine: onStop()");
        // Only resets state; the listener gets no call for this event.
        if (engineRef.get() != null) {
            engineRef.get().state = 0;
        }
    }

    @Override
    public void onResult(final EvaluateResult result) {
        LiveLogger.log("engine: " + " onResult： " + result.toString());
        final SpeechEvaluatorListener callback = callbackRef.get();
        final EvaluateEngine engine = engineRef.get();
        // If the engine has been collected, the result is discarded: nothing is posted and state
        // is not reset, since evalType is needed for parsing.
        if (engine == null) {
            return;
        }
        // Uses the evalType set by the engine's latest start(), so the parse follows the current
        // task type.
        final SingEngineResultModel model = SpeechResultParser.fromEvaluateResult(result, engine.getEvalType());
        // Adds the raw result_data to the model next to the parsed fields.
        model.setResult_data(result.getResult_data());
        if (callback != null) {
            if (handlerRef.get() != null) {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (model != null) {
                            callback.onResult(model);
                        } else {
                            callback.onProgress(50000);
                        }

                    }
                });
            }
        }
        if (engineRef.get() != null) {
            engineRef.get().state = 0;
        }
    }

    @Override
    public void onError(final int code, final String desc) {
        LiveLogger.log("engine: onError(code: " + code + ", desc: " + desc + ")");
        final SpeechEvaluatorListener callback = callbackRef.get();
        if (callback != null) {
            if (handlerRef.get() != null) {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK error code reaches the listener as onProgress(code), the same
                        // path RealTimeEvalListener.onEnd uses.
                        callback.onProgress(code);
                    }
                });
            }
        }
        if (engineRef.get() != null) {
            engineRef.get().state = 0;
        }

    }
}
