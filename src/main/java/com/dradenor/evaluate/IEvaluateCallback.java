/*
 * Receives evaluation events on the main thread whenever the config's operationType is not 1.
 */
package com.dradenor.evaluate;

public interface IEvaluateCallback {

    /**
     * 录音开始时调用
     */
    void onStart();
    void onRecording(int voiceValue);

    /**
     * 录音结束时调用
     */
    void onStop();

    void onResult(EvaluateResult result);

    void onError(int errType, String msg);

    void onStreamResult(StreamResult result);

    void onCancel();
}
