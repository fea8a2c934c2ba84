/*
 * Relays speech-evaluation events from SpeechEvaluatorListener to the engine's callback and logs
 * each one under an EngineCallback tag. A forward is skipped when engine.callback is null, but the
 * log line is written anyway.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;

import org.json.JSONObject;

class SpeechEngineCallback implements SpeechEvaluatorListener {
    final AgoraVideoEngine engine;

    SpeechEngineCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onStart() {
        engine.logger.logWithTag("EngineCallback", "onBegin");
        if (engine.callback != null) {
            engine.callback.onStart();
        }
    }

    @Override
    public void onResult(SingEngineResultModel resultModel) {
        // toString is called on the argument before any null check, so a null result model throws
        // here even when no callback is set.
        engine.logger.logWithTag("EngineCallback", "onResult" + resultModel.toString());
        if (engine.callback != null) {
            // Every result is passed on with code 0.
            engine.callback.onResult(0, resultModel);
        }
    }

    @Override
    public void onProgress(int progressInMillis) {
        engine.logger.logWithTag("EngineCallback", "onEnd:" + progressInMillis);
        if (engine.callback != null) {
            engine.callback.onError(progressInMillis);
        }
    }

    @Override
    public void onStop() {
        engine.logger.logWithTag("EngineCallback", "onPlayCompeleted");
        if (engine.callback != null) {
            engine.callback.onStop();
        }
    }

    @Override
    public void onError(int volume) {
        engine.logger.logWithTag("EngineCallback:", "onUpdateVolume:" + volume);
        if (engine.callback != null) {
            engine.callback.onProgress(volume);
        }
    }

    @Override
    public void onRawResult(JSONObject rawResultJson) {
        // The raw JSON is logged in full and passed to onJsonMessage unchanged; a null argument
        // throws in the log call.
        engine.logger.logWithTag("EngineCallback:", "onRealTimeEval:" + rawResultJson.toString());
        if (engine.callback != null) {
            engine.callback.onJsonMessage(rawResultJson);
        }
    }
}
