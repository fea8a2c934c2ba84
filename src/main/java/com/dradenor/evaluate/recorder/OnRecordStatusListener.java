/*
 * Recording callbacks for start, each chunk of recorded bytes, and stop.
 */
package com.dradenor.evaluate.recorder;

public interface OnRecordStatusListener {

    void onStart();

    void onRecording(byte[] data);

    void onStop();
}
