/*
 * Callbacks an engine makes: start, progress, a parsed SingEngineResultModel, the raw JSON, stop
 * and an error code.
 */
package com.baidu.homework.livecommon.voice;

import org.json.JSONObject;

/**
 * 口语引擎回调
 */
public interface SpeechEvaluatorListener {

	void onStart();

	void onProgress(int progress);

	void onResult(SingEngineResultModel resultObj);

	void onRawResult(JSONObject resultJson);

	void onStop();

	void onError(int errorCode);
}
