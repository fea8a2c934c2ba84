/*
 * Adapts the app's VideoPlayerView calls onto the shared Agora engine owned by RtcEngineManager,
 * and turns that engine's main-channel and sub-channel events into VideoPresenterListener calls.
 * Call order matters: prepare discards any earlier engine, setListener creates a fresh one and
 * registers both event listeners, and only then can enterRoom or joinRoom join a channel. Once the
 * main join succeeds, the room starts the local preview and joins a sub-channel, which is either
 * the class or a mic stream. Event handlers that touch views or the joined flag run on the
 * activity's UI thread. leaveRoom and destroy leave both channels and drop the per-uid renderer
 * views.
 */
package com.telvonia.flip.lib.plugin.video.room;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.net.model.v1.HxTestBean;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.plugin.video.VideoCallbackAdapter;
import com.telvonia.flip.lib.plugin.video.VideoPlayerView;
import com.telvonia.flip.lib.plugin.video.VideoPresenterListener;
import com.telvonia.flip.lib.plugin.video.bean.BarrageRecordType;
import com.telvonia.flip.lib.plugin.video.engine.RtcEngineManager;
import com.telvonia.flip.lib.plugin.video.engine.util.ByteUtils;
import com.telvonia.flip.lib.plugin.video.engine.core.AudioEngineThread;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaEngine;
import com.telvonia.flip.lib.plugin.video.engine.core.PlaybackState;
import com.telvonia.flip.lib.plugin.video.engine.core.SubChannelEventListener;
import com.telvonia.flip.lib.plugin.video.engine.core.VideoEventListener;
import com.telvonia.flip.lib.plugin.video.widget.StudentAvaterView;
import com.telvonia.flip.lib.plugin.video.widget.TeacherAvaterView;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.voicerecog.VoiceRecognition.VoiceRecognitionInterface;

import io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo;
import io.agora.rtc.IRtcEngineEventHandler.RtcStats;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;

/**
 * Binds a VideoPlayerView to the single engine held by RtcEngineManager. Every interface method
 * forwards straight to that engine.
 */
public class LiveVideoRoom implements VideoPlayerView {

    /**
     * Prefixes the teacher log lines in onUserOffline and attachView.
     */
    static final String TAG = LiveVideoRoom.class.getSimpleName();

    /**
     * Main channel name for enterRoom; the constructor always replaces this default. leaveChannel
     * does not read it and uses the channel state's name instead.
     */
    String channelName = "73";

    /**
     * Sub-channel name that reconnectClass joins; the constructor always replaces this default.
     */
    String classId = "5318";

    /**
     * Teacher uid as the engine's signed int, 0 until a teacher join is seen in either channel;
     * this class never resets it. onUserOffline, attachView, onUserMuteAudio and muteAllAudio
     * compare against it.
     */
    int teacherUid;

    /**
     * Set before joinChannel is called, not when the join succeeds, so a second join request
     * arriving first is ignored. It is cleared only by leaveChannel.
     */
    boolean joined = false;

    private final String token;

    /**
     * Used for runOnUiThread, the isFinishing checks and creating renderer views.
     */
    Activity activity;

    /**
     * May be null; every forward checks it first.
     */
    private VideoPresenterListener listener;

    private boolean paused = false;

    /**
     * Turns the numeric ids into decimal strings, e.g. classId 5318 becomes "5318" and channelName
     * 73 becomes "73".
     */
    public LiveVideoRoom(LiveBaseActivity activity, String token, int classId, int channelName) {
        this.activity = activity;
        this.token = token;
        this.classId = "" + classId;
        this.channelName = "" + channelName;
    }

    @Override
    public void prepare() {
        // Destroys whatever engine the manager holds, so the initEngine call in setListener starts
        // from a new one; prepare therefore has to come before setListener.
        RtcEngineManager.getInstance().destroy();
    }

    @Override
    public void setListener(final VideoPresenterListener listener) {
        // Stored before any listener is registered, so events that arrive early already see it.
        this.listener = listener;
        RtcEngineManager.getInstance().initEngine(); // the engine the getters below look up (prepare ended the last)
        // Main-channel events.
        getCallbackHub().addVideoListener(new VideoEventListener() {
            @Override
            public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
                // The work runs on the UI thread and is skipped once the activity is finishing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            // enterRoom and joinRoom already set the flag before joining; setting
                            // it here also marks a join that did not go through them.
                            joined = true;
                            // Starts the local preview under the uid the engine assigned for this
                            // join.
                            getEngineThread().preview(true, uid);
                            // After a join, a session in the mic channel rejoins the stream named in
                            // LiveConstants.smallStreamId; otherwise it rejoins the class
                            // sub-channel.
                            if (!LiveConstants.inMicChannel) {
                                reconnectClass();
                            } else {
                                switchStream(LiveConstants.smallStreamId);
                            }
                        }
                    }
                });
            }

            @Override
            public void onUserJoined(final int uid, int elapsed) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the uid whose unsigned value equals MediaConfig.teacherUid is
                        // treated as the teacher and given a full-screen view. Other joins are
                        // ignored here.
                        if (ByteUtils.toUnsignedLong(uid) == MediaConfig.teacherUid) {
                            SurfaceView surfaceView;

                            // The teacher's renderer fills its parent and stays under other
                            // surfaces; attachView puts student views on top, so they draw above
                            // it.
                            surfaceView = RtcEngine.CreateRendererView(activity);
                            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT));
                            surfaceView.setZOrderOnTop(false);
                            surfaceView.setZOrderMediaOverlay(false);

                            // RENDER_MODE_HIDDEN makes the teacher's video fill the view, cropping
                            // what does not fit.
                            getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                            // Stored signed, while the listener gets the unsigned form: uid -1 is
                            // stored as -1 but reported as 4294967295.
                            teacherUid = uid;
                            LiveLogger.logDebug("teacher join channel:" + uid);

                            if (listener != null) {
                                listener.onUserViewAdded(ByteUtils.toUnsignedLong(uid), surfaceView);
                            }
                        }
                    }
                });
            }

            @Override
            public void onUserOffline(final int uid, int reason) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            // The teacherUid != 0 test stops any uid from matching before a
                            // teacher has been seen, because 0 is the unset value.
                            if (teacherUid != 0 && uid == teacherUid) {
                                LiveLogger.logDebug(TAG + ": onMainUserJoined 老师退出本小组");
                                // muteOnLeave starts as true, so by default the teacher leaving
                                // also turns off the local microphone.
                                if (muteOnLeave) {
                                    getEngineThread().muteLocalAudio(true);
                                }
                            } else {
                                // Drops the renderer view that attachView stored for this uid, if
                                // there is one.
                                remoteViews.remove(Integer.valueOf(uid));
                                if (listener != null) {
                                    listener.onUserOffline(uid);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

            }

            // Not posted to the UI thread; the listener is called on whichever thread delivers the
            // report.
            @Override
            public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                // Volume is reported only while LiveConstants.volumeReportInterval is positive.
                if (listener != null && LiveConstants.volumeReportInterval.get() > 0) {
                    AudioVolumeInfo info = findLocalVolume(speakers);
                    if (info != null) {
                        LiveLogger.logThrottled("Agroa volume..." + String.valueOf(info.volume));
                        // Scales the engine's 0 to 255 level to 0 to 100 with integer division,
                        // e.g. 128 * 100 / 255 = 12800 / 255 = 50, and 255 gives 100.
                        listener.onLocalVolume(info.volume * 100 / 255);
                    }

                }
            }

            @Override
            public void onUserMuteAudio(final int uid, boolean muted) {
                //如果视频流的主人是老师
                if (uid == teacherUid) {
                    if (muted) {
                        if (listener != null) {
                            listener.onUserMuteAudio(uid, muted);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUserMuteAudio(uid, muted);
                        }
                    }


                }

            }

            // Connection state and reason are passed on unchanged.
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                if (listener != null) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }
        });
        // Sub-channel events, reported to the same listener as main-channel events.
        getCallbackHub().addSubChannelListener(new SubChannelEventListener() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                if (listener != null) {
                    // Passes on the sub-channel name, so the presenter can tell a class join from
                    // a stream join.
                    listener.onSubChannelJoined(channel, uid);
                }
            }

            @Override
            public void onError(int err) {

            }

            @Override
            public void onUserOffline(final int uid, int reason) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the teacher leaving the sub-channel is reported, and the log line
                        // marks it as the end of class.
                        if (ByteUtils.toUnsignedLong(uid) == MediaConfig.teacherUid) {
                            if (listener != null) {
                                listener.onUserOffline(uid);
                            }
                            LiveLogger.logDebug("The teacher leaved channel! Class Over!!" + uid);
                        }
                    }
                });
            }

            @Override
            public void onLeaveChannel(RtcStats stats) {

            }

            @Override
            public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                //如果视频流的主人是老师
                if (uid == teacherUid) {
                    if (muted) {
                        if (listener != null) {
                            listener.onUserMuteAudio(uid, muted);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUserMuteAudio(uid, muted);
                        }
                    }


                }
            }

            @Override
            public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

            }

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                if (listener != null) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }

            // Gives a teacher who appears in the sub-channel the same full-screen view and stored
            // teacherUid as a teacher in the main channel.
            @Override
            public void onUserJoined(final int uid, int elapsed) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ByteUtils.toUnsignedLong(uid) == MediaConfig.teacherUid) {
                            SurfaceView surfaceView;
                            surfaceView = RtcEngine.CreateRendererView(activity);
                            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT));
                            surfaceView.setZOrderOnTop(false);
                            surfaceView.setZOrderMediaOverlay(false);

                            getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                            teacherUid = uid;
                            LiveLogger.logDebug("teacher join channel:" + uid);

                            if (listener != null) {
                                listener.onUserViewAdded(ByteUtils.toUnsignedLong(uid), surfaceView);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Hands the canvas straight to the engine, without creating a view or adding an entry to
     * remoteViews.
     */
    public void setRemoteCanvas(VideoCanvas videoCanvas) {
        getRtcEngine().setupRemoteVideo(videoCanvas);
    }

    /**
     * Agora reports the local speaker under uid 0, so this returns the first entry with uid 0; it
     * returns null for a null or empty array, or when no such entry exists.
     */
    private AudioVolumeInfo findLocalVolume(AudioVolumeInfo[] speakers) {
        if (speakers == null || speakers.length <= 0) {
            return null;
        }
        for (int i = 0; i < speakers.length; i++) {
            if (speakers[i].uid == 0) {
                return speakers[i];
            }
        }
        return null;
    }


    /**
     * Each getter asks the manager again on every call and caches nothing, so after prepare and
     * initEngine they reach the current engine.
     */
    final RtcEngine getRtcEngine() {
        // The raw RtcEngine, used for canvas and video-mute calls that the engine thread does not
        // wrap.
        return RtcEngineManager.getInstance().getEngine().getRtcEngine();
    }

    final AudioEngineThread getEngineThread() {
        return RtcEngineManager.getInstance().getEngine();
    }

    private final PlaybackState getChannelState() {
        return RtcEngineManager.getInstance().getEngine().getChannelState();
    }


    private final MediaEngine getCallbackHub() {
        return RtcEngineManager.getInstance().getEngine().getEventHub();
    }


    /**
     * Joins the main channel named at construction, using the channel state's uid.
     */
    @Override
    public void enterRoom() {
        // Any second call is logged and ignored until leaveChannel clears the flag.
        if (joined) {
            LiveLogger.logDebug("you have joined!!");
            return;
        }
        joined = true;

        // Logs the uid both signed and unsigned, e.g. -2 also appears as 4294967294.
        LiveLogger.logDebug("joinroom() uid = " + getChannelState().getUid() + "\tlong: " + ByteUtils.toUnsignedLong(getChannelState().getUid()));
        getEngineThread().joinChannel(channelName, getChannelState().getUid());
    }

    /**
     * Like enterRoom but joins the channel the caller names; both share the joined flag, so only
     * the first of them takes effect until leaveChannel.
     */
    public void joinRoom(String channel) {
        if (joined) {
            LiveLogger.logDebug("you have joined!!");
            return;
        }
        joined = true;
        LiveLogger.logDebug("joinroom() uid = " + getChannelState().getUid() + "\tlong: " + ByteUtils.toUnsignedLong(getChannelState().getUid()));
        getEngineThread().joinChannel(channel, getChannelState().getUid());
    }

    /**
     * 重新连接班课
     */
    public void reconnectClass() {
        // Joins the class sub-channel under the same uid used for the main channel.
        getEngineThread().joinSubChannel(classId,getEngineThread().getChannelState().getUid());
    }

    /**
     * 切换到其他流
     */
    public void switchStream(String stream) {
        // Joins the given stream id as a sub-channel under the main uid, the same call
        // reconnectClass makes with classId.
        getEngineThread().joinSubChannel(stream,getEngineThread().getChannelState().getUid());
    }

    @Override
    public void leaveRoom() {
        // Leaves the channels and clears listeners and views but keeps the manager's engine; only
        // prepare destroys that.
        resetSession();
    }

    @Override
    public void muteUserVideo(long uid, boolean isMute) {
        // Uid 0 or the local uid switches the local video stream; any other uid switches
        // that remote stream.
        if (uid != ByteUtils.toUnsignedLong(getChannelState().getUid()) && uid != 0) {
            // The cast keeps the low 32 bits, so an unsigned uid from the listener maps back to
            // the engine's int, e.g. 4294967291 becomes -5.
            getRtcEngine().muteRemoteVideoStream((int) uid, isMute);
        } else {
            getRtcEngine().muteLocalVideoStream(isMute);
        }

        // Logged for local and remote mutes alike.
        LiveLogger.logInfo("muteRemoteVideoStream:******************* uid:" + uid + " isMute:" + isMute);

    }

    @Override
    public void muteLocalAudio(boolean isMute) {
        // Goes through the engine thread, while the video mutes below call RtcEngine directly.
        getEngineThread().muteLocalAudio(isMute);
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        // mute true stops sending local video.
        getRtcEngine().muteLocalVideoStream(mute);
        LiveLogger.logInfo("muteLocalVideoStream:******************* " + mute);
    }

    @Override
    public void attachView(int uid, View view) {

        // Makes no view once the activity is finishing.
        if (activity.isFinishing()) return;

        // The teacher's view comes from onUserJoined, so here the teacher's uid only produces a
        // log line.
        if (teacherUid != 0 && uid == teacherUid) {
            LiveLogger.logDebug(TAG + ": onMainUserJoined 老师加入本小组");
        } else { //每添加一个流,建立一个新的SurfaceView
            SurfaceView surfaceView;

            surfaceView = RtcEngine.CreateRendererView(activity);
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // On top of other surfaces, so these tiles show above the teacher's full-screen
            // renderer.
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            // A later attach for the same uid replaces the stored view; onUserOffline and
            // resetSession remove entries.
            remoteViews.put(uid, surfaceView);
            // The local uid gets a local canvas; every other uid gets a remote one.
            if (getChannelState().getUid() == uid) {
                getRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            } else {
                getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            }

        /*Add view into ViewRoom*/
            if (view instanceof StudentAvaterView) {
                ((StudentAvaterView) view).setVideoView(surfaceView);
            }
            // A view that is neither avatar type, including null, still gets a canvas set up, but
            // the surface is never placed in a widget.
            if (view instanceof TeacherAvaterView) {
                ((TeacherAvaterView) view).setVideoView(surfaceView);
            }
        }

    }


    @Override
    public void destroy() {
        // Does the same as leaveRoom; the engine itself stays alive in the manager.
        resetSession();
    }

    @Override
    public void muteAllAudio(boolean state, boolean muteAllAudioMixing) {
        // Both branches mute or unmute the local mic and all remote audio together.
        if (muteAllAudioMixing) {
            getEngineThread().muteLocalAudio(state);
            getEngineThread().muteAllRemoteAudio(state);
        } else {
            getEngineThread().muteLocalAudio(state);
            getEngineThread().muteAllRemoteAudio(state);
            if (state == true) {
                // This runs after muteAllRemoteAudio, so muting everyone leaves the teacher
                // audible; reversing the two calls would mute the teacher again.
                getEngineThread().muteRemoteAudio(teacherUid, false);
            }
        }

    }

    @Override
    public void muteAllVideo(boolean mute, boolean includeTeacher) {
        // Applies one mute state to the local stream and to every remote stream.
        getRtcEngine().muteLocalVideoStream(mute);
        getRtcEngine().muteAllRemoteVideoStreams(mute);
    }

    @Override
    public void startTest(HxTestBean testBean, VideoCallbackAdapter videoCallbackAdapter) {
        // Sets the adapter before starting so it receives the test's results.
        getEngineThread().setTestListener(videoCallbackAdapter);
        getEngineThread().startTestDelayed(testBean);
    }

    @Override
    public void stopTest() {
        getEngineThread().stopTest();
    }

    /**
     * Leaves both channels first, then drops listeners and views. leaveRoom and destroy both come here.
     */
    protected void resetSession() {

        leaveChannel();

        getCallbackHub().removeSubChannelListener(null);
        getCallbackHub().removeVideoListener(null);
        // Only drops the map's references; surfaces already given to avatar widgets stay in those
        // widgets.
        remoteViews.clear();

    }


    /**
     * Renderer views that attachView creates, one per uid, keyed by the engine's signed uid.
     */
    final HashMap<Integer, SurfaceView> remoteViews = new HashMap<>();

    /**
     * When true, the teacher leaving the main channel mutes the local microphone.
     */
    boolean muteOnLeave = true;

    /**
     * Leaves the sub-channel before the main channel, then stops the preview; clearing joined lets
     * enterRoom or joinRoom join again.
     */
    public void leaveChannel() {
        getEngineThread().leaveSubChannel();
        getEngineThread().leaveChannel(getChannelState().channelName);
        getEngineThread().preview(false, 0);

        joined = false;
    }

    @Override
    public void takeSnapshot(String path) {
        // The engine thread writes the capture snapshot to this path.
        getEngineThread().saveCaptureSnapshot(path);
    }

    /**
     * The overrides below drive sound effects: playEffect plays one, stopEffect stops one,
     * stopAllEffects stops all, pauseEffect and pauseAllEffects pause, and resumeEffect and
     * resumeAllEffects resume.
     */
    @Override
    public void playEffect(int resId, String path, int loop, double level, double ratio, double speed, boolean on) {
        // Passes every argument to the engine thread unchanged.
        getEngineThread().playEffect(resId, path, loop, level, ratio, speed, on);
    }

    @Override
    public void stopEffect(int resId) {
        getEngineThread().stopEffect(resId);
    }


    @Override
    public void stopAllEffects() {
        getEngineThread().stopAllEffects();
    }

    @Override
    public void pauseEffect(int value) {
        getEngineThread().pauseEffect(value);
    }

    @Override
    public void pauseAllEffects() {
        getEngineThread().pauseAllEffects();
    }

    @Override
    public void resumeEffect(int value) {
        getEngineThread().resumeEffect(value);
    }

    @Override
    public void resumeAllEffects() {
        getEngineThread().resumeAllEffects();
    }

    @Override
    public void startVoiceEvaluate(@BarrageRecordType.Val int recordType, EvaluateConfig config, VoiceRecognitionInterface iSpeechStatus) {
        // Passes the record type, config and status callback to the engine thread's voice
        // recognition unchanged.
        getEngineThread().handleVoiceRecog(recordType,config,iSpeechStatus);
    }
}
