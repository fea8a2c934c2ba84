/*
 * Voice recognition counterpart that gets raw result strings on the main thread when operationType
 * is 1.
 */
package com.dradenor.evaluate;

public interface IVoiceRecogCallback {

    /**
     * 开始语音识别
     */
    void onStart();
    void onRecording(int voiceValue);

    /**
     * 语音识别结束
     */
    void onStop();

    void onResult(String resultData);

    void onError(int errorType, String msg);

    void onStreamResult(String result);

    void onCancel();
}
