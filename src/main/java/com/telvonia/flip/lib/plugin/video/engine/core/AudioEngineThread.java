/*
 * Runs a dedicated looper thread that owns a single RTC engine, created lazily with fixed audio
 * and video settings, and carries out channel, sub-channel, preview and exit requests on itself.
 * When one of these methods is called from another thread, it packs its arguments into a Message
 * for EngineMessageHandler, which calls the same method again on this thread. Recorded microphone
 * frames reach audioObserver and go to voice recognition, and also to the speech evaluator while
 * testing is set. The evaluator is built on demand by getSingEngine, forwards its callbacks to
 * testListener, and is destroyed by stopTest or preview(false). start() and waitForInit must come
 * before the routed calls, since workerHandler only exists once run has begun; muting, effect and
 * snapshot methods call the engine directly on the caller's thread.
 */
package com.telvonia.flip.lib.plugin.video.engine.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.net.model.v1.HxTestBean;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechEvaluatorListener;
import com.baidu.homework.livecommon.voice.evaluate.TokenIdAwareEvaluator;
import com.czt.mp3recorder.util.LameUtil;
import com.telvonia.flip.lib.plugin.video.MediaSequenceManager;
import com.telvonia.flip.lib.plugin.video.VideoCallbackAdapter;
import com.telvonia.flip.lib.plugin.video.engine.reserved.Reserved;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.FileUtils;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.plugin.video.bean.BarrageRecordType;
import com.xs.BaseSingEngine;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.voicerecog.VoiceRecognition;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.plugin.rawdata.MediaDataAudioObserver;
import io.agora.rtc.plugin.rawdata.MediaDataObserverPlugin;
import io.agora.rtc.plugin.rawdata.MediaPreProcessing;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.json.JSONObject;

public class AudioEngineThread extends Thread {
    private final Context context;
    /**
     * Shared with MediaEngine at construction; holds the local uid and the current channel name.
     */
    private PlaybackState channelState;
    private final MediaEngine eventHub;
    private RtcEngine rtcEngine;
    /**
     * Created in run on this thread's looper, so it is null until run starts and the routed
     * methods throw a NullPointerException if called earlier.
     */
    private EngineMessageHandler workerHandler;
    /**
     * Set by run once the engine exists and cleared by exit; waitForInit polls it.
     */
    private boolean ready;
    private int dataStreamId;
    static final String TAG = AudioEngineThread.class.getName();

    /**
     * Volatile because it is set inside a main-thread runnable and cleared by stopTest, while the
     * audio frame callback reads it.
     */
    volatile boolean testing = false;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaDataObserverPlugin mediaObserver;
    private Reserved recordBuffer = new Reserved();

    VideoCallbackAdapter testListener;
    /**
     * Volatile so the audio frame callback, which reads it without locking, sees the evaluator
     * that getSingEngine creates under the object lock or the null that stopTest and preview
     * store.
     */
    volatile SpeechEvaluator singEngine;

    public AudioEngineThread(Context context) {
        this.context = context;
        channelState = new PlaybackState();
        // The server time is narrowed to int, keeping only its low 32 bits, so the uid can be
        // negative.
        channelState.setUid((int) LiveCommon.getInstance().getServerTime());
        eventHub = new MediaEngine(this.context, channelState);
        eventHub.setMessageListener(MediaSequenceManager.getInstance());

        // The 16000 and 1 match the 16 kHz mono frames requested from the engine in initRtcEngine
        // and joinChannel.
        LameUtil.init(16000, 1, 16000, 32, 7);
    }


    public void setTestListener(VideoCallbackAdapter listener) {
        this.testListener = listener;
    }

    //设置是否静音所有远端音频
    public void muteAllRemoteAudio(boolean muted) {
        // Runs on the caller's thread and needs rtcEngine, which initRtcEngine creates on the
        // worker thread; before that it throws a NullPointerException.
        rtcEngine.muteAllRemoteAudioStreams(muted);
        LiveLogger.logDebug("*********************muteAllRemoteAudioStreams:" + muted);
    }

    public void muteRemoteAudio(int uid, boolean muted) {
        rtcEngine.muteRemoteAudioStream(uid, muted);
        LiveLogger.logDebug("*********************muteRemoteAudioStream:"
                + muted + "  uid:" + uid + "   your uid:" + LiveCommon.getInstance().getServerTime());
    }

    public void muteLocalAudio(boolean muted) {
        rtcEngine.muteLocalAudioStream(muted);
        LiveLogger.logDebug("*********************muteLocalAudioStream:" + muted);
    }

    /**
     * 处理语音识别
     *
     * @param type     1:开启，2:取消，3:结束
     * @param config   评测配置
     * @param listener 回调
     */
    public void handleVoiceRecog(@BarrageRecordType.Val int type,
                                 final EvaluateConfig config,
                                 final VoiceRecognition.VoiceRecognitionInterface listener) {
        // Any type other than 1, 2 or 3 is ignored.
        if (type == 1) {
            VoiceRecognition.getInstance().startVoiceRecog(config, listener);
        } else if (type == 2) {
            VoiceRecognition.getInstance().cancelVoiceRecog();
        } else if (type == 3) {
            VoiceRecognition.getInstance().finishVoiceRecog();
        }
    }

    //延迟50ms开始测评录音
    public void startTestDelayed(final HxTestBean bean) {
        // The runnable runs on the main looper 50 ms later; getSingEngine returns the existing
        // evaluator or creates one.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSingEngine()
                        .evaluateWithOptions(
                                bean.getText(),
                                bean.getType(),
                                bean.getFeedback(),
                                bean.getExtraParams());
                // Set only after evaluateWithOptions has returned, so the frame callback feeds
                // audio to an evaluator that has already started.
                testing = true;//将当前状态设置为测评状态
                Log.d(TAG, "startTest: 开始录音********************");
            }
        }, 50);
    }

    public void stopTest() {
        // Does nothing unless a test is running. The destroyed evaluator is dropped so the next
        // getSingEngine call creates a fresh one.
        if (testing && singEngine != null) {
            testing = false;
            singEngine.destroy();
            singEngine = null;
            Log.d(TAG, "stopTest: 结束录音********************");
        }
    }

    /**
     * Registered with the media observer plugin in initRtcEngine; only recorded frames are used,
     * and the playback and mixed callbacks do nothing.
     */
    MediaDataAudioObserver audioObserver = new MediaDataAudioObserver() {

        @Override
        public void onRecordAudioFrame(byte[] audioFrame, int type, int samplesPerChannel,
                                       int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int avsync_type) {
            // Every recorded frame goes to voice recognition whether or not a test is running.
            VoiceRecognition.getInstance().feedVoicePcmDataRecog(audioFrame);
            // Read once into a local so that stopTest nulling the field between the check and
            // feedAudio cannot turn into a call on null.
            SpeechEvaluator engine = singEngine;
            if (testing && engine != null) {
                engine.feedAudio(audioFrame, audioFrame.length);
            }
        }

        @Override
        public void onPlaybackAudioFrame(byte[] audioFrame, int type, int samplesPerChannel,
                                         int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int avsync_type) {
        }

        @Override
        public void onPlaybackAudioFrameBeforeMixing(int uid, byte[] audioFrame, int type, int samplesPerChannel,
                                                     int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int avsync_type) {
        }

        @Override
        public void onMixedAudioFrame(byte[] audioFrame, int type, int samplesPerChannel,
                                      int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int avsync_type) {

        }
    };

    /**
     * Polls every 20 ms until run() sets ready, and must be called after start(). Interrupts are
     * swallowed, so the loop keeps waiting. After exit clears ready, this waits again.
     */
    public final void waitForInit() {
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            LiveLogger.logDebug("wait for " + AudioEngineThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        LiveLogger.logDebug("start to run");
        // Looper.prepare must come before the handler is constructed so the handler binds to this
        // thread's queue.
        Looper.prepare();
        workerHandler = new EngineMessageHandler(this);
        // If initRtcEngine throws, run ends before ready is set, so waitForInit keeps polling.
        initRtcEngine();
        ready = true;
        // Blocks, handling messages, until exit quits the looper.
        Looper.loop();
    }

    public final void joinChannel(String channelName, int uid) {

        // From another thread the call is queued under code 8208 with the channel name in a
        // one-element array and the uid in arg1, matching the handler case that unpacks them.
        if (Thread.currentThread() != this) {
            LiveLogger.logDebug("joinChannel() - worker thread asynchronously " + channelName + " " + uid);

            Message envelop = new Message();

            envelop.what = 8208;
            envelop.obj = new String[]{channelName};
            envelop.arg1 = uid;

            workerHandler.sendMessage(envelop);

            return;
        }

        // Creates and configures the engine if it does not exist yet; otherwise the existing one
        // is used.
        initRtcEngine();

        // The returned stream id is kept in dataStreamId.
        dataStreamId = rtcEngine.createDataStream(true, true);

        //设置语音活跃度检测
        rtcEngine.enableAudioVolumeIndication(200, 3);

        //默认关闭本地语音采集输出
        muteLocalAudio(true);

        //16000:采样频率
        rtcEngine.setRecordingAudioFrameParameters(16000, 1, 0, 320);

        // When inMicChannel is true, micChannelKey is the token instead of the channel key.
        if (!LiveConstants.inMicChannel) {
            // "OpenLive" is passed as the SDK's optional info string.
            rtcEngine.joinChannel(MediaConfig.channelKey, channelName, "OpenLive", uid);
        } else {
            rtcEngine.joinChannel(LiveConstants.micChannelKey, channelName, "OpenLive", uid);
        }

        // Recorded so that leaveChannel can reset it through clearChannelName.
        getChannelState().channelName = channelName;

        // create the evaluation engine in advance
        getSingEngine();

        LiveLogger.logDebug("joinChannel " + channelName + " " + uid);
    }

    public final void leaveChannel(String channelName) {
        if (Thread.currentThread() != this) {
            // From another thread the call is queued under 8209 with the channel name as obj.
            LiveLogger.logDebug("leaveChannel() - worker thread asynchronously " + channelName);

            Message envelop = new Message();

            envelop.what = 8209;
            envelop.obj = channelName;

            workerHandler.sendMessage(envelop);

            return;
        }

        // With no engine the channel state is still cleared below.
        if (rtcEngine != null) rtcEngine.leaveChannel();

        // Read before clearChannelName so the log shows the value the channel had.
        int start = getChannelState().index;

        getChannelState().clearChannelName();

        LiveLogger.logDebug("leaveChannel " + channelName + " " + start);
    }

    public void leaveSubChannel() {
        if (Thread.currentThread() != this) {

            Message envelop = new Message();

            envelop.what = 1048584;

            workerHandler.sendMessage(envelop);

            return;
        }

        if (rtcEngine != null) rtcEngine.leaveSubChannel();
    }

    public final PlaybackState getChannelState() {
        return channelState;
    }

    public final void joinSubChannel(String channelName, int uid) {

        if (Thread.currentThread() != this) {

            Message envelop = new Message();

            envelop.what = 1048583;
            envelop.obj = channelName;
            envelop.arg1 = uid;

            workerHandler.sendMessage(envelop);

            return;
        }
        initRtcEngine();
        if (!LiveConstants.inMicChannel) {
            // Sub-channel events go to eventHub.subEngineEventHandler, apart from the main
            // channel's engineEventHandler; the result code is only logged.
            int result = rtcEngine.joinSubChannel(MediaConfig.subChannelKey, channelName, "", uid, eventHub.subEngineEventHandler);
            LiveLogger.logDebug("joinSubChannel:" + result);
        } else {
            int result = rtcEngine.joinSubChannel(LiveConstants.micSubChannelKey, channelName, "", uid, eventHub.subEngineEventHandler);
            LiveLogger.logDebug("joinSubChannel:" + result);
        }
    }

    public final void preview(boolean start, int uid) {
        if (Thread.currentThread() != this) {
            // Masking with 0xFFFFFFFFL logs the uid as unsigned, so -1 appears as 4294967295.
            LiveLogger.logDebug("preview() - worker thread asynchronously " + start + " " + (uid & 0xFFFFFFFFL));
            Message envelop = new Message();
            envelop.what = 8212;
            // A Message has no boolean argument field, so both values are boxed into an array that
            // the handler unpacks in the same order.
            envelop.obj = new Object[]{start, uid};
            workerHandler.sendMessage(envelop);
            return;
        }

        initRtcEngine();
        if (start) {
            rtcEngine.startPreview();
        } else {
            // Stopping the preview also destroys the evaluator so the next getSingEngine builds a
            // new one.
            rtcEngine.stopPreview();
            if (singEngine != null) {
                singEngine.destroy();
            }
            singEngine = null;
        }
    }

    /**
     * Synchronized so that concurrent callers create one evaluator, of the type given by
     * LiveConstants.voiceType; if createEngineByType throws, the exception is dropped and null is
     * returned.
     */
    final synchronized SpeechEvaluator getSingEngine() {
        if (singEngine != null) {
            return singEngine;
        }

        try {
            singEngine = SpeechEvaluator.createEngineByType(context, LiveConstants.voiceType, new SpeechEvaluatorListener() {
                @Override
                public void onStart() {
                    LiveLogger.logThrottled("CloudTestEngine onBegin()");
                    // testListener is read when each callback fires, so a listener set after
                    // creation still receives events.
                    if (testListener != null) {
                        testListener.onStart();
                    }
                }

                @Override
                public void onResult(SingEngineResultModel resultModel) {
                    LiveLogger.logThrottled("CloudTestEngine onResult()" + resultModel);
                    if (testListener != null) {
                        testListener.onResult(0, resultModel);
                    }
                }

                @Override
                public void onProgress(int time) {
                    // A nonzero time ends the test through stopTest, destroying this evaluator,
                    // before the value is passed to the listener.
                    if (time != 0) {
                        stopTest();
                    }
                    if (testListener != null) {
                        testListener.onError(time);
                    }

                }

                @Override
                public void onStop() {
                    if (testListener != null) {
                        testListener.onStop();
                    }
                }

                @Override
                public void onError(int code) {
                    if (testListener != null) {
                        testListener.onProgress(code);
                    }
                }

                @Override
                public void onRawResult(JSONObject jsonObject) {
                    if (testListener != null) {
                        testListener.onJsonMessage(jsonObject);
                    }
                }

            });

            // Only evaluators implementing TokenIdAwareEvaluator report token ids to testListener.
            if (singEngine instanceof TokenIdAwareEvaluator) {
                ((TokenIdAwareEvaluator) singEngine).setTokenIdCallback(new BaseSingEngine.EvalReturnTokenIdCallback() {
                    @Override
                    public void onGetEvalTokenId(final String tokenId) {
                        testListener.onTokenId(tokenId);
                    }
                });
            }


        } catch (Exception e) {
            // ignored
        }

        return singEngine;
    }

    private RtcEngine initRtcEngine() {
        // Only the first call creates the engine; every later call returns it unchanged.
        if (rtcEngine == null) {
            String appId = MediaConfig.appId;

            // An empty or null app id fails here, before any engine exists.
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }

            try {
                rtcEngine = RtcEngine.create(context, appId, eventHub.engineEventHandler);
            } catch (Exception e) {
                // A failed creation stops any running test and is rethrown with its stack trace;
                // on the worker thread that ends run.
                stopTest();

                LiveLogger.logDebug(Log.getStackTraceString(e));

                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }

            // Configured as a live-broadcasting broadcaster with audio and video, dual streams,
            // and 320x180 fixed-landscape video at 15 fps.
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);

            rtcEngine.enableVideo();

            rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_GAME_STREAMING);

            rtcEngine.enableAudio();

            rtcEngine.enableWebSdkInteroperability(true);

            rtcEngine.setLogFile(FileUtils.getSdkLogDir(context)+"sdklog.log");

            rtcEngine.enableDualStreamMode(true);

            // Same 16 kHz mono, 320-sample frame setup that joinChannel applies again after each
            // join.
            rtcEngine.setRecordingAudioFrameParameters(16000, 1, 0, 320);

            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                    320, 180, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
            rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

            // The plugin's byte buffers are handed to the native preprocessing layer before
            // audioObserver is added; this runs once because it sits inside the creation guard.
            mediaObserver = MediaDataObserverPlugin.the();
            MediaPreProcessing.setCallback(mediaObserver);
            MediaPreProcessing.setVideoCaptureByteBuffer(mediaObserver.byteBufferCapture);
            MediaPreProcessing.setAudioRecordByteBuffer(mediaObserver.byteBufferAudioRecord);
            MediaPreProcessing.setAudioPlayByteBuffer(mediaObserver.byteBufferAudioPlay);
            MediaPreProcessing.setBeforeAudioMixByteBuffer(mediaObserver.byteBufferBeforeAudioMix);
            MediaPreProcessing.setAudioMixByteBuffer(mediaObserver.byteBufferAudioMix);
            mediaObserver.addAudioObserver(audioObserver);
            LiveLogger.logInfo("声网sdk ：" + RtcEngine.getSdkVersion());
        }
        return rtcEngine;
    }

    public MediaEngine getEventHub() {
        return eventHub;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public final void exit() {

        if (Thread.currentThread() != this) {
            // From another thread the call is queued under 4112.
            LiveLogger.logDebug("exit() - exit app thread asynchronously");

            workerHandler.sendEmptyMessage(4112);

            return;
        }

        // Cleared first so waitForInit blocks again afterwards.
        ready = false;

        LiveLogger.logDebug("exit() > start");

        // Quitting the looper ends Looper.loop in run, so the thread finishes once this message
        // returns.
        Looper.myLooper().quit();

        // Releasing the handler makes it ignore any message it still handles.
        workerHandler.release();

        LiveLogger.logDebug("exit() > end");
    }

    public void saveCaptureSnapshot(String path) {
        // Needs mediaObserver, which initRtcEngine sets.
        mediaObserver.saveCaptureVideoSnapshot(path);
    }


    public void playEffect(int soundId, String filePath, int loopCount,
                            double pitch, double pan, double gain, boolean publish) {
        // Effect calls run on the caller's thread and go straight to the engine's audio effect
        // manager, so the engine must already exist.
        rtcEngine.getAudioEffectManager().playEffect(soundId, filePath, loopCount,
                pitch, pan, gain, publish);
    }

    public void stopEffect(int soundId) {
        rtcEngine.getAudioEffectManager().stopEffect(soundId);
    }

    public void stopAllEffects() {
        rtcEngine.getAudioEffectManager().stopAllEffects();
    }

    public void pauseEffect(int soundId) {
        rtcEngine.getAudioEffectManager().pauseEffect(soundId);
    }

    public void pauseAllEffects() {
        rtcEngine.getAudioEffectManager().pauseAllEffects();
    }

    public void resumeEffect(int soundId) {
        rtcEngine.getAudioEffectManager().resumeEffect(soundId);
    }

    public void resumeAllEffects() {
        rtcEngine.getAudioEffectManager().resumeAllEffects();
    }
}
