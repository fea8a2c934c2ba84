/*
 * Receives the start, result, error, stop and volume events of one speech evaluation.
 */
package com.syronix.airclass.live.h5.voicebridge;

public interface EvaluatingCallback {

    void onStart();

    void onResult(int result, String url, String data);

    void onError(int error);

    void onStop();

    void onVolumeChanged(int volume);
}
