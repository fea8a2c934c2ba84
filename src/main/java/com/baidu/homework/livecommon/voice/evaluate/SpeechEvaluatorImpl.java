package com.baidu.homework.livecommon.voice.evaluate;

import android.content.Context;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.baidu.homework.livecommon.voice.SpeechListener;

import org.json.JSONObject;

import java.io.File;

/**
 * 课堂测试用的评测器: 按类型创建评测引擎 (同 createEngineByType), 把引擎的回调转成 SpeechListener 的回调.
 * 结果: 分数取 overall, msg 为原始结果, 录音文件为引擎的录音.
 */
public class SpeechEvaluatorImpl extends SpeechEvaluator {

    public interface StateListener {
        void createSuccess();

        void createFailed();
    }

    private SpeechEvaluator engine;

    public SpeechEvaluatorImpl(Context context, int type, final SpeechListener listener) {
        engine = SpeechEvaluator.createEngineByType(context, type, new SpeechEvaluatorListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(int progress) {
                // Engines report their error codes here; 0 is no error.
                if (progress != 0) {
                    listener.onFailed(progress, "");
                }
            }

            @Override
            public void onResult(SingEngineResultModel result) {
                String path = engine == null ? null : engine.getRecordPath();
                listener.onResult(0, result.getOverall(), result.src, result.getServerUrl(), path == null ? null : new File(path));
            }

            @Override
            public void onRawResult(JSONObject resultJson) {
            }

            @Override
            public void onStop() {
                listener.onStop();
            }

            @Override
            public void onError(int volume) {
                // The engines pass the recording volume through onError.
                listener.onVolume(0, volume);
            }
        });
    }

    /**
     * Reports at once whether the engine was created.
     */
    public void setStateListener(StateListener stateListener) {
        if (stateListener == null) {
            return;
        }
        if (engine != null) {
            stateListener.createSuccess();
        } else {
            stateListener.createFailed();
        }
    }

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public void startEvaluate(String score, int type) {
        engine.startEvaluate(score, type);
    }

    @Override
    public void evaluateWithOptions(String text, int type, int e_recoder, String cid) {
        engine.evaluateWithOptions(text, type, e_recoder, cid);
    }

    @Override
    public void evaluateSentence(String text, int evaluateType, String score, String phoneme_output, String voiceType, String vadState) {
        engine.evaluateSentence(text, evaluateType, score, phoneme_output, voiceType, vadState);
    }

    @Override
    public void evaluateSentenceWithExtra(String content, int evaltype, String score, String phoneme_output, String voiceType, String vadState, String extra) {
        engine.evaluateSentenceWithExtra(content, evaltype, score, phoneme_output, voiceType, vadState, extra);
    }

    @Override
    protected void init(Context context, SpeechEvaluatorListener listener) {
    }

    @Override
    protected void release() {
        engine.cancel();
    }

    @Override
    public void cancel() {
        engine.cancel();
    }

    @Override
    public void prepare() {
        engine.prepare();
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void resume() {
        engine.resume();
    }

    @Override
    public void destroy() {
        engine.destroy();
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        engine.setRecordingEnabled(enabled);
    }

    @Override
    public void feedAudio(byte[] audio, int offset) {
        engine.feedAudio(audio, offset);
    }

    @Override
    public int getStatus() {
        return engine.getStatus();
    }

    @Override
    public String getRecordPath() {
        return engine.getRecordPath();
    }

    @Override
    public void stop() {
        engine.stop();
    }

    @Override
    public int getState() {
        return engine.getState();
    }
}
