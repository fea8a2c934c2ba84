/*
 * Every IEvaluateCallback method here has an empty body, so a subclass overrides only the events
 * it cares about and can be passed wherever an evaluation callback is required.
 */
package com.dradenor.evaluate;

/**
 * 默认实现
 */
public class AbsEvaluateCallback implements IEvaluateCallback {

    @Override
    public void onStart() { }

    @Override
    public void onStop() { }

    @Override
    public void onCancel() { }

    @Override
    public void onRecording(int voiceValue) { }

    @Override
    public void onResult(EvaluateResult result) { }

    @Override
    public void onError(int errorType, String msg) { }

    @Override
    public void onStreamResult(StreamResult result) { }
}
