/*
 * Adapts a ZegoLiveRoom taken from ZegoRoomHolder to VideoPlayerView. It publishes the local
 * user's stream, plays the teacher's and other users' streams into SurfaceViews it creates, and
 * forwards mute commands. It also plays sound effects through one ZegoMediaPlayer and runs speech
 * tests on recorded microphone audio. enterRoom() calls the stream service, and only its non-group
 * response leads to loginRoom(); LoginCompletionCallback then publishes and plays any views that
 * attachView() queued while login was pending. The package-private fields are state shared with
 * the callback classes in this package, which read and update them as the SDK reports events.
 * Stream ids are user uids written as decimal strings, and Long.parseLong turns them back into
 * uids.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.FlippedClassInStreamService;
import com.baidu.homework.common.net.model.v1.HxTestBean;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.voice.SpeechEvaluator;
import com.baidu.homework.livecommon.voice.SpeechListener;
import com.baidu.homework.livecommon.voice.evaluate.SpeechEvaluatorImpl;
import com.czt.mp3recorder.util.LameUtil;
import com.telvonia.flip.lib.util.FileUtils;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.plugin.video.VideoPlayerView;
import com.telvonia.flip.lib.plugin.video.VideoPresenterListener;
import com.telvonia.flip.lib.plugin.video.bean.BarrageRecordType;
import com.telvonia.flip.lib.plugin.video.VideoCallbackAdapter;
import com.telvonia.flip.lib.plugin.video.engine.util.ByteUtils;
import com.telvonia.flip.lib.plugin.video.room.zego.DisplayUtils;
import com.telvonia.flip.lib.plugin.video.room.zego.LiveVideoCodecManager;
import com.telvonia.flip.lib.plugin.video.room.zego.ZegoManager;
import com.telvonia.flip.lib.plugin.video.room.zego.ZegoRoomHolder;
import com.telvonia.flip.lib.plugin.video.widget.StudentAvaterView;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.syronix.common.logger.Logger;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.voicerecog.VoiceRecognition;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives a single ZegoLiveRoom from ZegoRoomHolder. prepare() registers the callbacks,
 * enterRoom() starts the login chain, and leaveRoom() or destroy() tears it all down.
 */
public class AgoraVideoEngine implements VideoPlayerView {

    /**
     * Empty until publishStream() sets it to the user's uid; logoutRoom() stops publishing and
     * preview only when it is non-empty.
     */
    private String publishStreamId = "";
    /**
     * Non-teacher streams recorded by doPlayStream() when a listener is set; bulk mutes and logout
     * iterate over this list.
     */
    private List<String> remoteStreamIds = new ArrayList<>();

    private Activity activity;
    private LiveRoomParams roomParams;
    VideoPresenterListener listener;
    /**
     * True from an accepted loginRoom() call until login completes; together with loggedIn it
     * decides whether logoutRoom() calls the SDK logout.
     */
    boolean loginPending;
    /**
     * Set on any login completion; attachView() plays at once only when this is set, and
     * muteAllVideo() does nothing until then.
     */
    boolean loggedIn;
    /**
     * Views attached for remote uids before login completed; only the first view per uid is kept,
     * and login completion plays and clears them all.
     */
    Map<Integer, View> pendingViews = new HashMap<>();
    /**
     * Streams restarted through restartStream(); while a stream is here, a failed play state
     * schedules another restart, and a successful one removes it.
     */
    Set<String> retryStreams = new HashSet<>();
    /**
     * The SurfaceView each played stream was given, reused by restartStream() so a restart renders
     * into the same view.
     */
    private Map<String, View> streamViews = new HashMap<>();
    /**
     * Streams whose last play state code was 0; mute methods toggle audio or video only on these
     * and otherwise restart the stream.
     */
    Set<String> playingStreams = new HashSet<>();
    Logger logger;
    /**
     * Taken from the stream service response in loginRoom(); 0 until then.
     */
    long teacherUid;

    /**
     * True from startTest() until a result arrives or stopTest() runs; audio frames and most
     * evaluator events pass through only while it is set.
     */
    AtomicBoolean testRunning = new AtomicBoolean(false);
    /**
     * Used only as the monitor that serializes stopTest().
     */
    AtomicBoolean testLock = new AtomicBoolean(false);
    /**
     * Mirrors the last value passed to muteLocalAudio().
     */
    private boolean localAudioMuted = false;
    private boolean audioMutedBeforeTest = false;

    /**
     * Created in the constructor, recreated by stopTest(), destroyed and set to null by
     * logoutRoom(); after that, startTest() only stores the callback.
     */
    SpeechEvaluator speechEvaluator;
    /**
     * Most events reach the test callback only while testRunning is set, so results arriving after
     * stopTest() are dropped. onChange is the exception and is forwarded whenever a callback exists.
     */
    private SpeechListener speechListener = new SpeechListener() {
        @Override
        public void onStart() {
            logger.debug("speech", "onStart...");
            if (testRunning.get() && callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onChange(int progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        @Override
        public void onFlushStop() {

        }

        @Override
        public void onFlush() {

        }

        @Override
        public void onFailed(int state, String msg) {
            logger.debug("speech", "onError state:" + state);
            if (testRunning.get() && callback != null) {
                callback.onError(state);
            }
        }

        @Override
        public void onReady() {
            logger.debug("speech", "onReady...");
        }

        @Override
        public void onVolume(int state, int volume) {
            if (testRunning.get() && callback != null) {
                callback.onProgress(volume);
            }
        }

        @Override
        public void onStop() {
            logger.debug("speech", "onStop...");
        }

        @Override
        public void onResult(int state, int score, String msg, String recordId, File wavFile) {
            // Wraps the message and score in a result model, then clears testRunning so each test
            // reports one result.
            if (testRunning.get() && callback != null) {
                SingEngineResultModel result = new SingEngineResultModel();
                result.src = msg;
                result.setOverall(score);
                callback.onResult(state, result);
                testRunning.set(false);
            }

        }
    };

    private ZegoMediaPlayer mediaPlayer;
    private IZegoAudioRecordCallback2 audioRecordCallback = new IZegoAudioRecordCallback2() {
        @Override
        public void onAudioRecordCallback(byte[] data, int sampleRate, int numberOfChannels, int bitDepth, int type) {
            // Recorded frames (16000 Hz mono, as configured in prepare()) go to the evaluator only
            // during a test.
            if (speechEvaluator != null && testRunning.get()) {
                speechEvaluator.feedAudio(data, data.length);
            }
        }
    };

    /**
     * Registered in prepare() with a 200 ms monitor cycle; both level updates are ignored.
     */
    private IZegoSoundLevelCallback soundLevelCallback = new IZegoSoundLevelCallback() {
        @Override
        public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {

        }

        @Override
        public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {

        }
    };

    /**
     * Resets the collections, creates the logger and speech evaluator, initializes ZegoManager
     * with the room params, and initializes LameUtil. An exception stops the remaining steps and
     * is only logged.
     */
    public AgoraVideoEngine(final LiveBaseActivity activity, LiveRoomParams params) {
        this.activity = activity;
        roomParams = params;
        try {
            remoteStreamIds.clear();
            pendingViews.clear();
            streamViews.clear();
            playingStreams.clear();
            logger = new Logger(getClass().getSimpleName(),true);
            speechEvaluator = SpeechEvaluator.create(activity, LiveConstants.voiceType, speechListener);
            if (speechEvaluator instanceof SpeechEvaluatorImpl) {
                ((SpeechEvaluatorImpl) speechEvaluator).setStateListener(new SpeechEvaluatorImpl.StateListener() {
                    @Override
                    public void createSuccess() {
                        // Once the evaluator is ready, the published microphone audio starts
                        // muted.
                        muteLocalAudio(true);
                    }

                    @Override
                    public void createFailed() {

                    }
                });
            }
            ZegoManager.getInstance().initialize(roomParams);
            LameUtil.init(16000, 1, 16000, 32, 7);

        } catch (Exception e) {
            logger.debug("ZEGOVideoImpl", e.toString());
        }
    }

    /**
     * Sets the room up. It must run before enterRoom(), because the
     * callbacks registered here drive login, playback and side info.
     */
    @Override
    public void prepare() {
        logger.debug("initialize", "initialize start");
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();

        // Passes the current display rotation so capture matches the screen.
        liveRoom.setAppOrientation(activity.getWindowManager().getDefaultDisplay().getRotation());

        boolean landscape = DisplayUtils.isLandscape(activity);
        ZegoAvConfig avConfig = ZegoManager.getInstance().getAvConfig();
        // Swaps width and height when the configured capture shape disagrees with the screen. For
        // example, 640x360 on a portrait screen becomes 360x640 for both capture and encoding.
        if ((landscape && avConfig.getVideoCaptureResolutionWidth() < avConfig.getVideoCaptureResolutionHeight()) ||
                (!landscape && avConfig.getVideoCaptureResolutionWidth() > avConfig.getVideoCaptureResolutionHeight())) {
            int width = avConfig.getVideoCaptureResolutionWidth();
            int height = avConfig.getVideoCaptureResolutionHeight();
            avConfig.setVideoEncodeResolution(height, width);
            avConfig.setVideoCaptureResolution(height, width);
            liveRoom.setAVConfig(avConfig);
        }

        liveRoom.setVideoMirrorMode(1, 0);

        ZegoAudioRecordConfig config = new ZegoAudioRecordConfig();
        config.mask = 1;
        // 16000 Hz mono is the format audioRecordCallback forwards to the evaluator.
        config.sampleRate = 16000;
        config.channels = 1;
        liveRoom.enableSelectedAudioRecord(config);
        liveRoom.setMediaSideFlags(true, false);

        // Each callback holds this engine so it can update the shared login and stream state.
        liveRoom.setZegoLivePublisherCallback(new PublisherCallback(this));

        liveRoom.setZegoLivePlayerCallback(new LivePlayerCallback(this));

        liveRoom.setZegoRoomCallback(new RoomCallback(this));

        liveRoom.setZegoMediaSideCallback(new MediaSideInfoCallback(this));

        liveRoom.setZegoAudioRecordCallback(audioRecordCallback);

        ZegoSoundLevelMonitor.getInstance().setCallback(soundLevelCallback);
        ZegoSoundLevelMonitor.getInstance().setCycle(200);
        ZegoSoundLevelMonitor.getInstance().start();

        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(0);
    }

    @Override
    public void setListener(VideoPresenterListener mListener) {
        logger.debug("addListener", "addListener start");
        listener = mListener;
    }

    /**
     * A non-group request sends 1 and no group number; a group request sends 2 and the current
     * group number. Only a non-null non-group response leads to login, and errors are only logged.
     */
    private void requestStreamService(boolean isGroup) {
        logger.debug("requestStreamService", "requestStreamService isgroup:" + isGroup);
        FlippedClassInStreamService.Input input = null;
        if (isGroup) {
            input = FlippedClassInStreamService.Input.buildInput(roomParams.role, 2, 1, roomParams.liveId, roomParams.userInfo.uid, roomParams.roomInit.curGroupNum);
        } else {
            input = FlippedClassInStreamService.Input.buildInput(roomParams.role, 1, 1, roomParams.liveId, roomParams.userInfo.uid);
        }
        NetRequestHelper.request(activity, input, new NetRequestHelper.SuccessListener<FlippedClassInStreamService>() {
            @Override
            public void onResponse(FlippedClassInStreamService response) {
                logger.debug("requestStreamService", "onsuccess isgroup:" + isGroup);
                if (response != null && !isGroup) {
                    loginRoom(response);
                }
            }
        }, new NetRequestHelper.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                logger.debug("requestStreamService", "onError");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loginRoom(FlippedClassInStreamService service) {
        logger.debug("loginRoom", "loginRoom...");
        // Logs into the room named by the live id with the unit name; the completion arrives in
        // LoginCompletionCallback.
        boolean loginResult = ZegoRoomHolder.getLiveRoom().loginRoom("" + roomParams.liveId, roomParams.roomInit.unitName, 2, new LoginCompletionCallback(this));
        logger.debug("loginRoom","loginRoom..." + loginResult);
        // If the SDK rejects the call, nothing else happens and loginPending stays false.
        if (loginResult) {
            loginPending = true;
            requestStreamService(true);

            teacherUid = service.getTeacherUid().getUid();
            // The teacher's stream is played right after the login call, without waiting for login
            // completion.
            doPlayStream(true, "" + teacherUid, null);
        }
    }

    /**
     * Starts playing a stream into a new view and records the view. Without a listener, the stream
     * still plays, but it is not added to remoteStreamIds and its view is not handed on. The
     * teacher's view goes to the listener with the parsed uid; another user's view goes to the
     * avatar if that is a StudentAvaterView.
     */
    void doPlayStream(boolean isMaster, String streamId, View avater) {
        logger.debug("doPlayStream", "play stream:" + streamId + "  isTeacher:" + isMaster);
        SurfaceView playView = createSurfaceView();
        ZegoRoomHolder.getLiveRoom().startPlayingStream(streamId, playView);
        ZegoRoomHolder.getLiveRoom().setViewMode(0, streamId);
        streamViews.put(streamId, playView);
        if (listener != null) {
            if (isMaster) {
                listener.onUserViewAdded(Long.parseLong(streamId), playView);
            } else {
                remoteStreamIds.add(streamId);
                if (avater instanceof StudentAvaterView) {
                    ((StudentAvaterView) avater).setVideoView(playView);
                }
            }
        }
    }

    /**
     * Turns on mic, camera and speaker, then starts the local preview in a new view handed to the
     * local avatar.
     */
    private void initPreview(View localAvater) {
        logger.debug("startInitPreview", "startInitPreview start");
        SurfaceView preview = createSurfaceView();
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        liveRoom.enableMic(true);
        liveRoom.enableCamera(true);
        liveRoom.enableSpeaker(true);
        liveRoom.setPreviewView(preview);
        liveRoom.setPreviewViewMode(0);
        liveRoom.startPreview();
        if (localAvater instanceof StudentAvaterView) {
            ((StudentAvaterView) localAvater).setVideoView(preview);
        }
    }

    private SurfaceView createSurfaceView() {
        SurfaceView surfaceView = new SurfaceView(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(layoutParams);
        // Both z-order flags make the video surface draw above the window's other content.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        return surfaceView;
    }

    /**
     * Called from LoginCompletionCallback once login completes.
     */
    final void publishStream() {
        logger.debug("startPublishStream", "public stream ...");
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();

        liveRoom.setAppOrientation(activity.getWindowManager().getDefaultDisplay().getRotation());
        liveRoom.enableTrafficControl(3, true);
        int codecType = LiveVideoCodecManager.getInstance().getCodecType();
        // Codec type 0 or 1 selects the matching codec id; any other value leaves the codec
        // unchanged.
        if (codecType == 0) {
            liveRoom.setVideoCodecId(0, 0);
        } else if (codecType == 1) {
            liveRoom.setVideoCodecId(1, 0);
        }
        publishStreamId = "" + roomParams.userInfo.uid;
        boolean result = liveRoom.startPublishing(publishStreamId, "", 0);
        logger.debug("zego-startPublishStream", "public-result:" + result);
    }

    /**
     * Tears down in order: publishing and preview, remote plays, room logout, SDK callbacks, sound
     * level monitor, then the evaluator.
     */
    private void logoutRoom() {
        logger.debug("logoutRoom", "Logout room");

        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        if (!TextUtils.isEmpty(publishStreamId)) {
            liveRoom.stopPublishing();
            liveRoom.stopPreview();
        }
        if (!FileUtils.isListEmpty(remoteStreamIds)) {
            for (String streamId : remoteStreamIds) {
                liveRoom.stopPlayingStream(streamId);
            }
        }
        if (loginPending || loggedIn) {
            liveRoom.logoutRoom();
        }

        liveRoom.setZegoLivePublisherCallback(null);
        liveRoom.setZegoLivePlayerCallback(null);
        liveRoom.setZegoRoomCallback(null);
        liveRoom.setZegoMediaSideCallback(null);

        ZegoSoundLevelMonitor.getInstance().stop();
        if (speechEvaluator != null) {
            speechEvaluator.destroy();
        }
        speechEvaluator = null;
    }

    @Override
    public void enterRoom() {
        requestStreamService(false);
    }

    @Override
    public void leaveRoom() {
        logoutRoom();
    }

    /**
     * A command of true mutes. For a playing stream, it toggles that stream's audio. A request to
     * unmute a stream that is not playing restarts it with video off; for example, uid 1001 with
     * false calls restartStream("1001") and then deactivates its video.
     */
    public void muteRemoteAudio(long uid, boolean command) {
        logger.debug("zego-muteRemoteAudioStream", "command:" + command + " uid:" + uid);
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        String streamId = "" + uid;
        if (playingStreams.contains(streamId)) {
            liveRoom.activateAudioPlayStream(streamId, !command);
        } else if (!command) {
            restartStream(streamId);
            liveRoom.activateVideoPlayStream(streamId, false);
        }
    }

    /**
     * For a playing stream, video is toggled; a request to unmute a stream that is not playing
     * restarts it, and a mute request for it does nothing.
     */
    @Override
    public void muteUserVideo(long uid, boolean command) {
        logger.debug("zego-muteRemoteVideoStream", "command:" + command + " uid:" + uid);

        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        String streamId = "" + uid;
        if (playingStreams.contains(streamId)) {
            liveRoom.activateVideoPlayStream(streamId, !command);
        } else if (!command) {
            restartStream(streamId);
        }
    }

    /**
     * Marks the stream for retry, so LivePlayerCallback keeps restarting it every 3 seconds until
     * a play succeeds.
     */
    void restartStream(String streamId) {
        retryStreams.add(streamId);
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        liveRoom.startPlayingStream(streamId, streamViews.get(streamId));
    }

    @Override
    public void muteLocalAudio(boolean command) {
        logger.debug("zego-muteLocalAudio", "command:" + command);
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        liveRoom.muteAudioPublish(command, 0);
        localAudioMuted = command;
    }

    @Override
    public void muteLocalVideo(boolean command) {
        logger.debug("zego-muteLocalVideo", "command:" + command);
        ZegoLiveRoom liveRoom = ZegoRoomHolder.getLiveRoom();
        // Muting turns the camera off; unmuting turns it back on.
        liveRoom.enableCamera(!command);
    }

    @Override
    public void attachView(int uid, View view) {
        logger.debug("zego","myuid=" + roomParams.userInfo.uid + "  teacheruid=" + teacherUid);
        // The local uid is compared after a cast to int; a match starts the local preview instead
        // of playing a stream.
        if (uid == (int) roomParams.userInfo.uid) {
            initPreview(view);
        } else {
            if (loggedIn) {
                doPlayStream(false, "" + uid, view);
            } else {
                if (!pendingViews.containsKey(uid)) {
                    pendingViews.put(uid, view);
                }
            }
        }
    }

    @Override
    public void takeSnapshot(String imagePath) {
        logger.debug("screenshot", "screenshot:" + imagePath);
        ZegoRoomHolder.getLiveRoom().takePreviewSnapshot(new IZegoSnapshotCompletionCallback() {
            @Override
            public void onZegoSnapshotCompletion(Bitmap bitmap) {

            }
        });
    }

    @Override
    public void startVoiceEvaluate(@BarrageRecordType.Val int type, EvaluateConfig config, VoiceRecognition.VoiceRecognitionInterface listener) {
        // Type 1 starts recognition, 2 cancels it, 3 finishes it, and any other value does
        // nothing.
        if (type == 1) {
            VoiceRecognition.getInstance().startVoiceRecog(config, listener);
        } else if (type == 2) {
            VoiceRecognition.getInstance().cancelVoiceRecog();
        } else if (type == 3) {
            VoiceRecognition.getInstance().finishVoiceRecog();
        }
    }

    @Override
    public void playEffect(int resId, String path, int loop, double level, double ratio, double speed, boolean on) {
        // Only path and loop are used here. All media player calls are no-ops until prepare() creates
        // the player.
        if (mediaPlayer != null) {
            // A loop of -1 plays the effect repeatedly; any other loop value plays it once.
            mediaPlayer.start(path, loop == -1);
        }
    }

    /**
     * The soundId is not used; every effect call acts on the single media player.
     */
    @Override
    public void stopEffect(int soundId) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void stopAllEffects() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pauseEffect(int soundId) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void pauseAllEffects() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resumeAllEffects() {
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    @Override
    public void resumeEffect(int soundId) {
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    /**
     * remoteStreamIds never contains the teacher's stream, so the muteAll methods handle the
     * teacher separately.
     */
    public void muteAllRemoteVideo(boolean command) {
        logger.debug("zego-muteAllRemoteVideo", "command:" + command);
        if (!FileUtils.isListEmpty(remoteStreamIds)) {
            for (String streamId : remoteStreamIds) {
                muteUserVideo(Long.parseLong(streamId), command);
            }
        }
    }

    public void muteAllRemoteAudio(boolean command) {
        logger.debug("zego-muteAllRemoteAudio", "command:" + command);
        if (!FileUtils.isListEmpty(remoteStreamIds)) {
            for (String streamId : remoteStreamIds) {
                muteRemoteAudio(Long.parseLong(streamId), command);
            }
        }
    }

    VideoCallbackAdapter callback;

    @SuppressLint("CheckResult")
    @Override
    public void startTest(HxTestBean testBean, VideoCallbackAdapter voiceCallback) {
        logger.debug("startTest","startTest");
        // The callback is stored even when there is no evaluator.
        callback = voiceCallback;
        if (speechEvaluator != null) {
            audioMutedBeforeTest = localAudioMuted;
            // Set before evaluation starts so the first audio frames and events are forwarded.
            testRunning.set(true);
            speechEvaluator.evaluateWithOptions(testBean.getText(), testBean.getType(), testBean.getFeedback(), testBean.getExtraParams());
        }
    }

    @Override
    public void stopTest() {
        synchronized (testLock) {
            logger.debug("stopTest", "stopTest");
            // Aborts a running test by destroying the evaluator and creating a new one; without a
            // running test, nothing happens.
            if (testRunning.get() && speechEvaluator != null) {
                speechEvaluator.destroy();
                testRunning.set(false);
                speechEvaluator = SpeechEvaluator.create((LiveBaseActivity) activity, LiveConstants.voiceType, speechListener);

            }
        }
    }

    @Override
    public void destroy() {
        // After this, mediaPlayer is null, so every effect call becomes a no-op.
        logoutRoom();
        if (mediaPlayer != null) {
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
    }

    @Override
    public void muteAllAudio(boolean mute, boolean isTeacher) {
        logger.debug("muteAllAudio", "command:" + mute + " includeTeacher:" + isTeacher);
        muteAllRemoteAudio(mute);
        muteLocalAudio(mute);
        // isTeacher adds the teacher's stream to the mute.
        if (isTeacher) {
            muteRemoteAudio(teacherUid, mute);
        }
    }

    @Override
    public void muteAllVideo(boolean mute, boolean isTeacher) {
        // Does nothing until login has completed.
        if (loggedIn) {
            logger.debug("muteAllVideo", "command:" + mute + " includeTeacher:" + isTeacher);
            muteAllRemoteVideo(mute);
            muteLocalVideo(mute);
            if (isTeacher) {
                muteUserVideo(teacherUid, mute);
            }
        }
    }

    public String readPayload(ByteBuffer data, int size) {
        if (size == 0) {
            return "";
        }
        // the first 4 bytes of the side info are skipped
        byte[] msgBytes = new byte[size - 4];
        // Absolute gets leave the buffer position unchanged. For example, size 10 copies bytes 4
        // through 9 into a 6-byte array, which is then decoded as UTF-8.
        for (int i = 0; i < (size - 4); i++) {
            msgBytes[i] = data.get(4 + i);
        }
        return ByteUtils.readUtf8String(msgBytes, 0, msgBytes.length);
    }
}
