/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Keeps the main and sub-channel event handlers, a data-stream counter and mute flags; joining and
 * leaving post the handler callbacks to the main thread, and most setters return 0 and do nothing
 * else.
 */
public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private IRtcEngineEventHandler subHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IAudioEffectManager effectManager = new IAudioEffectManager();
    private int streamCount;
    boolean localAudioMuted, localVideoMuted, allRemoteAudioMuted, allRemoteVideoMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.length() == 0) {
            throw new IllegalArgumentException("context and appId are required");
        }
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static String getSdkVersion() {
        // A fixed string, not the version of any linked SDK.
        return "2.9.0";
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int uid) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success is reported with no token or network check, so the join never fails
                // here.
                handler.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The stats here are all zero, not the measured session figures the SDK reports.
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        });
        return 0;
    }

    public int joinSubChannel(String token, final String channelName, String optionalInfo, final int uid, IRtcEngineEventHandler eventHandler) {
        subHandler = eventHandler;
        final IRtcEngineEventHandler target = eventHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        return 0;
    }

    public int leaveSubChannel() {
        final IRtcEngineEventHandler target = subHandler;
        subHandler = null;
        if (target != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    target.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                }
            });
        }
        return 0;
    }

    public int createDataStream(boolean reliable, boolean ordered) {
        return ++streamCount;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        allRemoteVideoMuted = muted;
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effectManager;
    }
}
