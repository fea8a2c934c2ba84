package com.baidu.homework.livecommon.voice.evaluate;

import android.content.Context;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.constraint.CoreProvideTypeEnum;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 先声评测引擎: 录音和打分都由先声 SingEngine 完成, 事件经 RealTimeEvalListener 回到主线程.
 * 引擎就绪(onReady)后才开始录音; 评测类型 1 单词, 2 句子, 3 段落, 4 问答.
 */
public class LegacyEvaluateEngine extends SpeechEvaluator implements TokenIdAwareEvaluator {

    private SingEngine engine;
    private boolean recordingEnabled;
    private boolean pending;

    public LegacyEvaluateEngine(Context context, SpeechEvaluatorListener listener) {
        init(context, listener);
    }

    @Override
    protected void init(Context context, SpeechEvaluatorListener listener) {
        engine = SingEngine.newInstance(context);
        engine.setListener(new RealTimeEvalListener(listener, mainHandler, this));
        // Scores on the device: the native mode needs no evaluation server and no HTTPDNS lookup.
        engine.setServerType(CoreProvideTypeEnum.NATIVE);
        try {
            engine.setNewCfg(engine.buildInitJson("", ""));
            engine.createEngine();
        } catch (JSONException e) {
            LiveLogger.log("先声评测 初始化失败 " + e);
        }
    }

    static String coreType(int type) {
        switch (type) {
            case 1:
                return "en.word.score";
            case 3:
                return "en.pred.score";
            case 4:
                return "en.pqan.score";
            default:
                return "en.sent.score";
        }
    }

    @Override
    public void startEvaluate(String text, int type) {
        try {
            JSONObject request = new JSONObject();
            request.put("coreType", coreType(type));
            request.put("refText", text);
            engine.setStartCfg(engine.buildStartJson(null, request));
            pending = true;
            start();
        } catch (JSONException e) {
            LiveLogger.log("先声评测 参数错误 " + e);
        }
    }

    @Override
    public void evaluateSentence(String text, int type, String score, String phonemeOutput, String voiceType, String vadState) {
        startEvaluate(text, type);
    }

    @Override
    public void evaluateSentenceWithExtra(String text, int type, String score, String phonemeOutput, String voiceType, String vadState, String extra) {
        startEvaluate(text, type);
    }

    @Override
    public void evaluateWithOptions(String text, int type, int recorder, String cid) {
        startEvaluate(text, type);
    }

    /**
     * Records once a request waits and recording is enabled; the engine answers 60002 while it
     * is not ready yet, and starts again from onReady.
     */
    @Override
    public void start() {
        if (pending && recordingEnabled) {
            pending = false;
            engine.start();
        }
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        recordingEnabled = enabled;
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public void cancel() {
        pending = false;
        engine.cancel();
        state = 0;
    }

    @Override
    public void prepare() {
        cancel();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pause() {
        cancel();
    }

    @Override
    public void resume() {
    }

    @Override
    protected void release() {
        engine.deleteSafe();
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void feedAudio(byte[] audio, int offset) {
    }

    @Override
    public int getStatus() {
        return state;
    }

    @Override
    public String getRecordPath() {
        return engine.getLastRecordPath();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setTokenIdCallback(BaseSingEngine.EvalReturnTokenIdCallback callback) {
        engine.setEvalReturnTokenIdCallback(callback);
    }
}
