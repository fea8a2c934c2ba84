/*
 * Holds the single speech-evaluation engine that the page actions share. getInstance keeps one
 * instance and rebuilds it when the engine type no longer matches the VOICE preference. Each
 * instance owns one EvaluatorEngineCallback registered with its engine. The start, re-evaluate and
 * stop methods drive the engine and point that listener at the caller's EvaluatingCallback, while
 * the getters expose the engine's record path and status for the result messages.
 */
package com.syronix.airclass.live.h5.voicebridge;

import android.content.Context;

import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.evaluate.EvaluateEngine;
import com.baidu.homework.livecommon.voice.evaluate.LegacyEvaluateEngine;
import com.dradenor.lib.LibPreference;

public class VoiceEvaluator {

    private static VoiceEvaluator      instance     = null;

    private SpeechEvaluator voiceEngine;

    private EvaluatorEngineCallback    engineCallback;
    /**
     * Set to 1 by startEvaluating and back to 0 by the engine listener after a result or an error.
     */
    private int                        recordDuration = 0;

    private VoiceEvaluator(Context context) {
        this.engineCallback = new EvaluatorEngineCallback(this);
        this.voiceEngine = SpeechEvaluator.createEngine(context, this.engineCallback);
    }

    /**
     * 保证sing的唯一性，引擎类型与设置不符时重新创建
     */
    public static VoiceEvaluator getInstance(Context context) {
        if (instance != null) {
            // A LegacyEvaluateEngine is kept only while VOICE is true and an EvaluateEngine only
            // while it is false; other engine types are kept either way. A rebuild uses the
            // context passed to this call.
            if ((instance.voiceEngine instanceof LegacyEvaluateEngine && !PreferenceStore.getBoolean(LibPreference.VOICE))
                    || (instance.voiceEngine instanceof EvaluateEngine && PreferenceStore.getBoolean(LibPreference.VOICE))) {
                instance = new VoiceEvaluator(context);
            }
        } else {
            instance = new VoiceEvaluator(context);
        }
        return instance;
    }

    /**
     * Returns the current instance without creating one, so the result can be null.
     */
    public static VoiceEvaluator peekInstance() {
        return instance;
    }

    /**
     * 开始音频评测验证
     *
     * @param extra          额外参数 ---> 录音的路径
     */
    public void startEvaluatingWithExtra(String evaluatingText, int wordType, String para, String questAns, String Im, String key, String extra, EvaluatingCallback callback) {
        if (voiceEngine != null) {
            // recordDuration is left unchanged here, unlike in startEvaluating.
            voiceEngine.evaluateSentenceWithExtra(evaluatingText, wordType, para, questAns, Im, key, extra);
        }
        if (engineCallback != null) {
            engineCallback.setCallback(callback);
        }
    }

    /**
     * 开始音频评测录音
     */
    public void startEvaluating(String text, int wordType, String para, String quest_ans, String Im, String key, EvaluatingCallback callback) {
        if (voiceEngine != null) {
            setRecordDuration(1);
            voiceEngine.evaluateSentence(text, wordType, para, quest_ans, Im, key);
        }
        // The callback is attached after the engine call, so anything the engine reports
        // synchronously from evaluateSentence goes to the previous target.
        if (engineCallback != null) {
            engineCallback.setCallback(callback);
        }
    }

    public void stopEvaluating(EvaluatingCallback callback) {
        // Here the callback is attached before pause, so events caused by stopping reach it.
        if (engineCallback != null) {
            engineCallback.setCallback(callback);
        }
        if (voiceEngine != null) {
            voiceEngine.pause();
        }
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getLocalPath() {
        if (voiceEngine != null) {
            return this.voiceEngine.getRecordPath();
        }
        return "";
    }

    public int getRecordTime() {
        // Returns the engine's getStatus value; the result callbacks divide it by 1000 to get
        // wavetime.
        return voiceEngine != null ? this.voiceEngine.getStatus() : 0;
    }

    public void cancelEvaluating() {
        if (voiceEngine != null) {
            // Cancelling invokes the engine's resume and leaves the attached callback in place.
            this.voiceEngine.resume();
        }
    }
}
