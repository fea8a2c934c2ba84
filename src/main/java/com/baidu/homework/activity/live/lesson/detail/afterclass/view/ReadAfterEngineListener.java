/*
 * Forwards speech evaluator callbacks to a ReadAfterExerciseFragment held only through a weak
 * reference, so every forwarding callback first checks that the fragment still exists and
 * otherwise does nothing. Results go to onEngineResult, progress and error codes both go to
 * onEngineEnd, start goes to onRecordStart, and volume updates go to the fragment's host activity.
 * The stop and raw-result callbacks are ignored.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.view;

import android.util.Log;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class ReadAfterEngineListener implements SpeechEvaluatorListener {
    /**
     * The weak reference keeps the engine, which holds this listener, from keeping a destroyed
     * fragment in memory.
     */
    private WeakReference<ReadAfterExerciseFragment> fragmentRef;

    ReadAfterEngineListener(ReadAfterExerciseFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResult(SingEngineResultModel singEngineResultModel) {
        ReadAfterExerciseFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onEngineResult(singEngineResultModel.getOverall(), singEngineResultModel.getServerUrl());
        }
    }

    @Override
    public void onProgress(int erroCode) {
        ReadAfterExerciseFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onEngineEnd(erroCode);
        }
    }

    @Override
    public void onRawResult(JSONObject jo) {

    }

    @Override
    public void onStart() {
        ReadAfterExerciseFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onRecordStart();
        }
    }

    @Override
    public void onError(int erroCode) {
        // Errors share the progress path, so the fragment tells them apart only by the code value.
        onProgress(erroCode);
    }

    public void onUpdateVolume(int vol) {
        Log.e(ReadAfterExerciseFragment.TAG, "onUpdateVolume : " + vol);
        ReadAfterExerciseFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getReadAfterActivity() != null) {
            // The reported volume is shifted up by 12.5 before display; for example vol 10 shows
            // as 22.5, and vol 0 as 12.5.
            fragment.getReadAfterActivity().updateVolume(12.5f + vol);
        }
    }
}
