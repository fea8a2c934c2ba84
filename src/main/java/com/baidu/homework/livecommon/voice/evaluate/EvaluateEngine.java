/*
 * Drives a speech-evaluation request through an EvaluateManager and plays back what was recorded.
 * A caller's sentence becomes an EvalTask in a one-slot queue. start() then turns it into an
 * EvaluateConfig and launches the request with a WeakEvaluateCallback. That callback later reports
 * to the SpeechEvaluatorListener and resets the inherited state field. stop() replays the last
 * request's recording through a PlayController, whose progress listener sends onStop when playback
 * reaches the end.
 */
package com.baidu.homework.livecommon.voice.evaluate;

import android.content.Context;
import android.media.MediaPlayer;

import com.baidu.homework.base.Config;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.voice.EvalTask;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.EvaluateManager;
import com.dradenor.evaluate.EvaluateRequest;
import com.dradenor.evaluate.PlayController;
import com.dradenor.evaluate.PlayController.OnPlayStatusChangeListener;

import java.io.File;
import java.io.IOException;
import java.util.PriorityQueue;

public class EvaluateEngine extends SpeechEvaluator {

    private Context context;
    /**
     * Holds the listener, mainHandler and this engine only weakly; it is built once in init and
     * shared by every request this engine starts.
     */
    private WeakEvaluateCallback evalCallback;
    private PlayController player;
    /**
     * Request from the latest start(); release, stop, getStatus and getRecordPath all act on it,
     * and it is not cleared when the evaluation ends.
     */
    private EvaluateRequest request;
    private EvaluateManager evaluateManager;
    private EvaluateConfig config;
    /**
     * Type of the latest started task, read by WeakEvaluateCallback.onResult to choose how a
     * result is parsed.
     */
    private int evalType;
    /**
     * Every config points at this same file in the app's files dir, so getRecordPath and getStatus
     * always refer to the latest recording.
     */
    final File recordFile = new File(LiveCommon.getApplication().getFilesDir().getAbsoluteFile(), "test.mp3");

    /**
     * Holds at most one pending task: each enqueue first removes the head, and start() takes the
     * new task out right away.
     */
    protected PriorityQueue<EvalTask> queue;
    SpeechEvaluatorListener callback;

    public EvaluateEngine(Context context, SpeechEvaluatorListener callback) {
        this.context = context;
        queue = new PriorityQueue<EvalTask>();
        this.callback = callback;
        init(context, callback);
    }

    @Override
    protected void init(Context context, SpeechEvaluatorListener callback) {
        this.evaluateManager = EvaluateManager.getInstance();
        this.evalCallback = new WeakEvaluateCallback(callback, mainHandler, this);
    }

    /**
     * Fires once playback reaches its end (position >= max, e.g. 3000 of 3000): it posts onStop to
     * the listener and marks the engine idle with state 0.
     */
    private OnPlayStatusChangeListener playListener = new OnPlayStatusChangeListener() {

        @Override
        public void onProgressChange(int max, int position) {

            if (position >= max) {
                if (mainHandler != null && EvaluateEngine.this.callback != null) {
                    mainHandler.post(new Runnable() {
                        public void run() {

                            EvaluateEngine.this.callback.onStop();

                        }
                    });
                }
                if (EvaluateEngine.this != null) {
                    EvaluateEngine.this.state = 0;
                }

            }
        }
    };
    /**
     * Numbers the stopEvaluate calls made on the current request in the log; start() resets it to
     * 1.
     */
    private int stopCount = 1;

    @Override
    public void evaluateSentenceWithExtra(String content, int type, String extra, String text, String refText, String keyPoint, String recordPath) {
        // Recording from a given path is not supported: the call only logs and shows a toast, and
        // no task is queued.
        LiveLogger.log("sdk暂时不支持本地语音评测");
        ToastUtil.show("sdk暂时不支持本地语音评测");
    }


    @Override
    public void evaluateSentence(String content, int type, String extra, String text, String refText, String keyPoint) {
        // Drops any older pending task so only the newest runs; start() then consumes the new task
        // at once.
        if (queue.size() > 0) {
            queue.poll();
        }
        EvalTask task = new EvalTask(content, type, extra, text, refText, keyPoint);
        queue.add(task);
        start();
    }

    @Override
    public void startEvaluate(String content, int type) {
        if (queue.size() > 0) {
            queue.poll();
        }
        // Short form: extra, text, reference text and key point are all empty, so types 4 and 14
        // get an empty reference text.
        EvalTask task = new EvalTask(content, type, "", "", "", "");
        queue.add(task);
        start();
    }

    /**
     * No-op: this engine takes no external recording switch, and feedAudio below likewise ignores
     * audio.
     */
    @Override
    public void setRecordingEnabled(boolean enabled) {

    }

    @Override
    public void feedAudio(byte[] data, int size) {
    }

    @Override
    public void start() {
        // Nothing happens when no task is pending.
        if (queue != null && queue.peek() != null) {
            EvalTask task = queue.poll();
            // content becomes the user id; extra and text are not used.
            applyConfig(task.getContent(), task.getType(), task.getExtra(), task.getText(), task.getRefText(), task.getKeyPoint());
            // If prepare() has cleared evaluateManager, the task is still consumed and configured
            // but no request starts.
            if (evaluateManager != null) {
                stopCount = 1;
                request = evaluateManager.startEvaluate(config, evalCallback);
                LiveLogger.log("engine: startEvaluate,config: (rt:" + config.getRefText() + ", type: " + config.getScoreType() + ")");
            }
        }

    }

    final int getEvalType() {
        return evalType;
    }


    /**
     * Builds a fresh config for every task, with its uid taken from the server time at the moment
     * of the call.
     */
    private void applyConfig(final String userId, final int type, String extra, String text, String refText, String keyPoint) {
        evalType = type;
        config = new EvaluateConfig("test", type, userId);
        config.setBosBucket("zyb-speech");//服务器文件保存的百度云的桶
        config.setBosDir("flipped-classin");//服务其文件保存在桶里的目录
        config.setRecordFile(recordFile);//客户端录音文件
        config.setEvaluateUrl(Config.getUrl("/gop/dynamic/recognize"));//gop地址, 服务器为 Config 设定的 host
        config.setUid(LiveCommon.getInstance().getServerTime());
        LiveLogger.log("buildParamas..." + recordFile.getAbsolutePath());

        // Only types 4 and 14 carry a reference text and key point, and 14 also sets score type 5;
        // any other type, e.g. 2, leaves all three at the config's defaults.
        switch (type) {
            case 4:
                config.setRefText(refText);
                config.setKeyPoint(keyPoint);
                break;
            case 14:
                config.setRefText(refText);
                config.setKeyPoint(keyPoint);
                config.setScoreType(5);
                break;
            default:
                break;
        }
    }


    @Override
    public void prepare() {
        // Tears down rather than sets up: it stops a running evaluation or a playback, then nulls
        // evaluateManager. init runs only from the constructor, so afterwards start() launches
        // nothing, stop() plays nothing and getStatus returns -1.
        if (evaluateManager != null) {
            if (evalCallback != null) {
                // state 1: evaluating, state 2: playing the recording
                if (evalCallback != null && state == 1) {
                    release();
                } else if (player != null && state == 2) {
                    player.stop();
                }
            }
            evaluateManager = null;
        }
        if (mainHandler != null) {
            // Drops pending posted listener calls, such as an onStop from playListener, so they
            // don't arrive after teardown.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void stop() {
        // Replays the recording of the last request, if any. state becomes 2 even when nothing is
        // played.
        if (evaluateManager != null) {
            if (request != null) {
                // A new PlayController is created on every call and replaces the player that
                // cancel() and prepare() stop.
                player = new PlayController(context);
                player.playOrStart(request.getConfig().getRecordFile().getAbsolutePath());
                player.setPlayStatusChangeListener(playListener);
            }
        }
        state = 2;
    }

    @Override
    public void pause() {
        // pause and resume both stop the running evaluation; neither starts it again.
        release();
    }

    @Override
    public void resume() {
        release();
    }

    @Override
    public void evaluateWithOptions(String text, int type, final int is_stop, final String expire_at) {

    }

    @Override
    public void cancel() {
        // Stops playback only; an evaluation request still in flight is not stopped, though state
        // is set to idle.
        if (player != null) {
            player.stop();
        }
        state = 0;
    }

    @Override
    protected void release() {
        // No effect before the first start(); after that it always targets the latest request.
        if (request != null) {
            LiveLogger.log("ssound is going to xiansheng stop");
            request.stopEvaluate();
            LiveLogger.log("engine: stopEvaluate" + stopCount++);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getState() {
        // 0, 1 or 2.
        return state;
    }

    @Override
    public int getStatus() {
        // Result is the last recording's duration in milliseconds, as MediaPlayer reports it, or
        // -1 when there is no request, evaluateManager was cleared, or reading the file throws
        // IOException.
        int time = -1;
        if (evaluateManager != null && request != null) {
            String path = request.getConfig().getRecordFile().getPath();
            MediaPlayer mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                time = mediaPlayer.getDuration();
            } catch (IOException e) {
                LiveLogger.error(e.getMessage(), e);
            } finally {
                // Releasing in finally frees the native player whether or not prepare succeeded.
                mediaPlayer.release();
            }
        }
        return time;
    }

    @Override
    public String getRecordPath() {
        // null before the first start().
        return request == null ? null : request.getConfig().getRecordFile().getPath();
    }
}
