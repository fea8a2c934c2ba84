/*
 * Speech evaluation engine built on the evaluation SDK. evaluateWithOptions is the entry point
 * that does work: it cancels any running request, builds a WebSocket config that sends mp3 audio,
 * and starts a request. The request uses EvaluateAudioRecorder and EvaluateEngineCallback, which
 * both point back at this engine. The caller then pushes PCM audio through feedAudio, which
 * encodes it to mp3 and passes it to the SDK's record listener. Most other overrides here do
 * nothing.
 */
package com.baidu.homework.livecommon.voice.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.czt.mp3recorder.util.LameUtil;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.EvaluateManager;
import com.dradenor.evaluate.EvaluateRequest;
import com.dradenor.evaluate.recorder.OnRecordStatusListener;
import com.dradenor.evaluate.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SpeechEvaluateEngine extends SpeechEvaluator {

    /**
     * Read by EvaluateEngineCallback to deliver start, progress and result events.
     */
    SpeechEvaluatorListener listener;
    private EvaluateManager evaluateManager;
    private EvaluateRequest evaluateRequest;
    /**
     * Set by the SDK through EvaluateAudioRecorder, and null until a request registers it.
     * feedAudio drops audio while this field is null.
     */
    OnRecordStatusListener recordStatusListener;
    private Context context;

    public SpeechEvaluateEngine(Context context, SpeechEvaluatorListener listener) {
        this.context = context;
        this.listener = listener;
        init(context, listener);
    }

    @Override
    protected void init(Context context, SpeechEvaluatorListener listener) {
        this.context = context;
        this.listener = listener;
        evaluateManager = EvaluateManager.getInstance();
    }

    @Override
    public void startEvaluate(String text, int type) {

    }

    @Override
    public void setRecordingEnabled(boolean enabled) {

    }

    @Override
    public void start() {

    }

    @Override
    public void evaluateSentence(String text, int type, String recordPath, String scriptId, String sentenceId, String textType) {

    }

    @Override
    public void evaluateSentenceWithExtra(String text, int type, String originTxt, String recordPath, String scriptId, String sentenceId, String textType) {

    }

    @Override
    public void evaluateWithOptions(String text, int type, int duration_lg, String scoring_level) {
        // Only one request is kept: the previous request is stopped before its reference is
        // replaced.
        if (evaluateRequest != null) {
            // 如果有识别任务，则取消
            evaluateRequest.stopEvaluate();
        }
        // 可选参数
        EvaluateConfig config = createConfig(type, text, duration_lg, scoring_level, "ws://speech-evaluate.example/gop2/ws/speech");
        config.setAudioRecorder(new EvaluateAudioRecorder(this));
        // 开始评测
        evaluateRequest = evaluateManager.startEvaluate(config, new EvaluateEngineCallback(this));
    }


    private EvaluateConfig createConfig(int type, String text, int durationLg, String scoringLevel, String evaluateUrl){

        EvaluateConfig config = new EvaluateConfig(
                "hx",
                type,
                text);

        config.setUseWebSocket(true);
        config.setAudioFormat("mp3");
        config.setBosBucket("zyb-speech");
        config.setBosDir("flipped-classin");
        // The uid is taken from the server time.
        config.setUid(LiveCommon.getInstance().getServerTime());
        config.setEvaluateUrl(evaluateUrl);

        // 额外参数
        if (!TextUtils.isEmpty(scoringLevel)){

            try {
                JSONObject json = new JSONObject(scoringLevel);
                Map<String, Object> params = new HashMap<>();

                Iterator<String> it = json.keys();
                while (it.hasNext()){
                    String key = it.next();
                    params.put(key, json.get(key));
                }

                config.setExtraParams(params);
            }catch (Exception e){
                Log.w("SingEngineImplZyb", "createConfig extra params ignored " + e.toString());
            }
        }

        return config;
    }

    @Override
    public void destroy() {
        // Tells the SDK's listener that recording stopped, then drops the listener and the
        // request. Audio fed after this point is ignored.
        if (recordStatusListener != null) {
            recordStatusListener.onStop();
            recordStatusListener = null;
        }
        evaluateRequest = null;
    }

    @Override
    protected void release() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public String getRecordPath() {
        return null;
    }


    @Override
    public void feedAudio(byte[] data, int length) {
        // The input is split into 16-bit samples. The same sample array is passed as both channel
        // arguments to the mp3 encoder. The output buffer has the input's byte length, and only
        // the first encodedLength bytes are copied out and sent. A result of zero or less sends
        // nothing. Any exception is logged and the chunk is dropped.
        if (null != recordStatusListener && data.length > 0) {
            try {
                short[] Samples = Utils.Bytes2Shorts(data);
                if (Samples.length > 0) {
                    byte[] buffer = new byte[data.length];
                    int encodedLength = LameUtil.encode(Samples, Samples, Samples.length, buffer);
                    if (encodedLength > 0) {
                        byte[] mp3buf = new byte[encodedLength];
                        System.arraycopy(buffer, 0, mp3buf, 0, encodedLength);
                        recordStatusListener.onRecording(mp3buf);
                    }
                }
            } catch (Exception e) {
                Log.d("SingEngineImplZyb", "evaluate streamResult " + e.toString());
            }
        }
    }

}
