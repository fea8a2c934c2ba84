/*
 * Stand-in for the Zego LiveRoom SDK (not served by any registry; a device and renderer SDK).
 * Only the members the app calls. Login, publishing and playing report back to the callbacks on
 * the main thread, as the SDK does; no audio or video leaves the device.
 */
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoMediaSideCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records room, publishing and played-stream state in fields, and answers login, publishing and
 * playing by posting a success code to the main thread; the room, media-side and audio-record
 * callbacks are stored but never called here, unlike the SDK, which calls them on room and stream
 * events.
 */
public class ZegoLiveRoom {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoMediaSideCallback mediaSideCallback;
    private IZegoAudioRecordCallback2 audioRecordCallback;
    private String roomId;
    private String publishingStreamId;
    private final Set<String> playingStreams = new LinkedHashSet<>();
    private boolean micEnabled, cameraEnabled, audioPublishMuted;

    public boolean loginRoom(String roomID, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        if (roomID == null || roomID.length() == 0) {
            return false;
        }
        roomId = roomID;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Always error code 0 and an empty stream list, whereas the SDK reports a
                    // login failure code or the streams already in the room.
                    callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        roomId = null;
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        if (roomId == null || streamID == null || streamID.length() == 0) {
            return false;
        }
        publishingStreamId = streamID;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        publishingStreamId = null;
        return true;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        playingStreams.add(streamID);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    // Reported as success for any stream ID, even one that nobody publishes.
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playingStreams.remove(streamID);
    }

    public boolean activateAudioPlayStream(String streamID, boolean active) {
        return playingStreams.contains(streamID);
    }

    public boolean activateVideoPlayStream(String streamID, boolean active) {
        return playingStreams.contains(streamID);
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean takePreviewSnapshot(final IZegoSnapshotCompletionCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always a null bitmap, where the SDK delivers the captured preview frame.
                callback.onZegoSnapshotCompletion(null);
            }
        });
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public boolean muteAudioPublish(boolean mute, int channelIndex) {
        audioPublishMuted = mute;
        return true;
    }

    public boolean setPreviewView(View view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean setAppOrientation(int orientation) {
        return true;
    }

    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        return true;
    }

    public boolean setVideoCodecId(int codecId, int channelIndex) {
        return true;
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        return true;
    }

    public void setMediaSideFlags(boolean start, boolean onlyAudioPublish) {
    }

    public boolean setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
        return true;
    }

    public boolean setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
        return true;
    }

    public boolean setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
        return true;
    }

    public void setZegoMediaSideCallback(IZegoMediaSideCallback callback) {
        mediaSideCallback = callback;
    }

    public boolean setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
        return true;
    }
}
