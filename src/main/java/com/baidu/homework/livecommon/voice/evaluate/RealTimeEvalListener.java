/*
 * Adapts the real-time events of a BaseSingEngine to a SpeechEvaluatorListener and keeps the
 * engine's state field in step. Each event copies the listener and posts the matching listener
 * call to the handler when both exist. It updates state at once on the calling thread, so state
 * changes before the listener hears of it. onBegin sets state to 1, and results, end, timeouts,
 * record stop and play completion set it to 0. onReady instead posts a call that enables recording
 * and starts the engine.
 */
package com.baidu.homework.livecommon.voice.evaluate;

import android.os.Handler;

import com.baidu.homework.common.net.model.v1.CloudTestBean;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.baidu.homework.livecommon.voice.SpeechResultParser;
import com.google.gson.Gson;
import com.xs.BaseSingEngine;

import org.json.JSONObject;

public class RealTimeEvalListener implements BaseSingEngine.OnRealTimeResultListener {

    /**
     * Strong references, unlike WeakEvaluateCallback: this listener keeps the callback, handler
     * and engine alive for as long as it is reachable itself.
     */
    SpeechEvaluatorListener callback;
    Handler handler;
    SpeechEvaluator engine;

    @Override
    public void onRealTimeEval(final JSONObject object) {
        // Passes the interim JSON unchanged through onRawResult; state still resets to 0 even when
        // the post is skipped.
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRawResult(object);
                }
            });
        }
        if (engine != null) {
            engine.state = 0;
        }
    }

    RealTimeEvalListener(SpeechEvaluatorListener callback, Handler handler, SpeechEvaluator engine) {
        this.callback = callback;
        this.handler = handler;
        this.engine = engine;
    }

    @Override
    public void onBegin() {
        // As with the other events, the listener is copied and null-checked before posting.
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
        if (engine != null) {
            engine.state = 1;
        }
    }

    /**
     * Raw audio buffers are ignored.
     */
    @Override
    public void onRecordingBuffer(byte[] audioBuffer, int bufferLen) {

    }

    @Override
    public void onResult(JSONObject jsonObject) {
        LiveLogger.log("先声评测  --jsonObject： " + jsonObject);
        final SpeechEvaluatorListener callback = this.callback;
        try {
            Gson gson = new Gson();
            // Parsing goes through the JSON string. Any exception here lands in the catch below,
            // which reports it like a null model and resets engine.state.
            final CloudTestBean bean = gson.fromJson(jsonObject.toString(), CloudTestBean.class);
            // A null model is reported as onProgress(50000), the same code sent when parsing
            // throws.
            final SingEngineResultModel model = SpeechResultParser.fromCloudTest(bean, jsonObject);

            if (callback != null) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (model != null) {
                                callback.onResult(model);
                            } else {
                                callback.onProgress(50000);
                            }
                        }
                    });
                } else {
                    // Without a handler the parsed result is dropped and only this log line
                    // records it; state is still reset below.
                    LiveLogger.log("先声评测 弱引用被回收");
                }
            } else {
                LiveLogger.log("先声评测 回调为空");
            }
            if (engine != null) {
                engine.state = 0;
            }
        } catch (Exception e) {
            LiveLogger.log("先声评测  --结果转换错误：" + e.getMessage());
            if (callback != null && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(50000);
                    }
                });
            }
            if (engine != null) {
                engine.state = 0;
            }
        }
    }

    @Override
    public void onEnd(final int errorCode, final String errorMsg) {
        // The SDK's error code is passed on unchanged, e.g. errorCode 0 arrives as onProgress(0).
        LiveLogger.log("CloudTestEngine errorCode: " + errorCode + " errorMsg: " + errorMsg);
        final SpeechEvaluatorListener callback = this.callback;
        if (callback != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(errorCode);
                }
            });
        }
        if (engine != null) {
            engine.state = 0;
        }
    }

    @Override
    public void onUpdateVolume(final int volume) {
        // Volume goes out unscaled through the listener's onError slot, whereas
        // WeakEvaluateCallback divides it by 20 first.
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(volume);
                }
            });
        }
    }

    @Override
    public void onFrontVadTimeOut() {
        // Front VAD timeout, back VAD timeout and the length limit all report onProgress(1), so
        // the listener cannot tell them apart.
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(1);
                }
            });
        }
        if (engine != null) {
            engine.state = 0;
        }
    }

    @Override
    public void onBackVadTimeOut() {
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(1);
                }
            });
        }
        if (engine != null) {
            engine.state = 0;
        }
    }

    @Override
    public void onRecordLengthOut() {
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(1);
                }
            });
        }
        if (engine != null) {
            engine.state = 0;
        }
    }

    @Override
    public void onRecordStop() {
        // Ends the session state without telling the listener.
        if (engine != null) {
            engine.state = 0;
        }
    }

    @Override
    public void onReady() {
        LiveLogger.log("ssound engine is ready");
        if (engine != null) {
            // With no handler the engine is never started.
            if (engine == null || handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // On the handler's thread, recording is switched on before start() is called,
                    // in that order.
                    if (engine != null) {
                        engine.setRecordingEnabled(true);
                        engine.start();
                    }
                }
            });
        }
    }

    @Override
    public void onPlayCompeleted() {
        // Playback end maps to onStop, the same signal EvaluateEngine's playListener sends.
        final SpeechEvaluatorListener callback = this.callback;
        if (handler != null && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    callback.onStop();

                }
            });
        }
        if (engine != null) {
            engine.state = 0;
        }
    }
}
