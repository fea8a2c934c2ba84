/*
 * Turns callbacks from two Agora IRtcEngineEventHandler instances into calls on this module's
 * listeners. engineEventHandler serves the main channel and sends events to the stored
 * VideoEventListener. subEngineEventHandler serves the sub channel and sends events to the stored
 * SubChannelEventListener. Both handlers decode stream messages with MediaPacketParser and pass
 * the results to the one shared MediaSequenceManager. Listeners are stored under the constant key
 * 0, so each map holds at most one listener and the last one added wins.
 */
package com.telvonia.flip.lib.plugin.video.engine.core;

import android.content.Context;

import com.telvonia.flip.lib.plugin.video.MediaSequenceManager;
import com.telvonia.flip.lib.plugin.video.engine.util.ByteUtils;
import com.telvonia.flip.lib.plugin.video.rtc.engine.util.MediaPacketParser;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

public class MediaEngine {
    private static final String TAG = "media " + MediaEngine.class.getSimpleName();
    private final Context context;
    private final PlaybackState mediaState;
    /**
     * Holds at most one entry, since addVideoListener always uses key 0; ConcurrentHashMap
     * iteration does not throw if add or remove runs while a callback loop is walking values().
     */
    ConcurrentHashMap<Integer, VideoEventListener> videoListeners = new ConcurrentHashMap<>();
    /**
     * Same single-entry rule as videoListeners, filled by addSubChannelListener.
     */
    ConcurrentHashMap<Integer, SubChannelEventListener> subChannelListeners = new ConcurrentHashMap<>();
    /**
     * While null, stream messages from both channels are dropped before decoding.
     */
    MediaSequenceManager messageListener;
    /**
     * Main-channel handler: warnings, errors, local frames, last-mile quality and rejoins are only
     * logged, and some events are ignored entirely; the rest are forwarded to videoListeners.
     */
    final IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int sorfUidForCocos, final int width, final int height, final int elapsed) {
            // Masking with 0xffffffffL logs the uid as unsigned, e.g. -1 prints as 4294967295;
            // listeners still receive the raw int.
            LiveLogger.logDebug("onFirstRemoteVideoDecoded " + (sorfUidForCocos & 0xffffffffL) + " " + width + " " + height + " " + elapsed);
            for (VideoEventListener listener : videoListeners.values()) {
                listener.onFirstRemoteVideoDecoded(sorfUidForCocos, width, height, elapsed);
            }

        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            LiveLogger.logDebug("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LiveLogger.logDebug("onJoinChannelSuccess "  + channel + " " + uid + " " + ByteUtils.toUnsignedLong(uid) + " " + elapsed + "ms");
            for (VideoEventListener listener : videoListeners.values()) {
                listener.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onWarning(int warn) {
            LiveLogger.logDebug("onWarning " + warn);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            LiveLogger.logDebug("声网错误信息 onError " + err);
        }

        /**
         * 连接状态改变回调
         *
         * @param state  当前连接状态
         * @param reason 本次回调的状态变化原因。详见 CONNECTION_CHANGED_REASON_TYPE
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            // Only state 5 reaches listeners; every other connection state stops here without
            // being logged.
            if (state == 5) {
                for (VideoEventListener listener : videoListeners.values()) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }
        }

        @Override
        public void onUserJoined(int sorfUidForCocos, int elapsed) {
            LiveLogger.logDebug("onUserJoined " + (sorfUidForCocos & 0xffffffffL) + " " + elapsed);
            for (VideoEventListener listener : videoListeners.values()) {
                listener.onUserJoined(sorfUidForCocos, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (VideoEventListener listener : videoListeners.values()) {
                listener.onUserOffline(uid, reason);
            }
        }

        // Empty overrides, so main-channel mute-video, stats and leave events have no effect.
        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
        }

        @Override
        public void onRtcStats(RtcStats rtcStats) {
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
        }

        @Override
        public void onLastmileQuality(int quality) {
            LiveLogger.logDebug("onLastmileQuality " + quality);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LiveLogger.logDebug("onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
        }

        /**
         * @param speakers 发言人信息
         * @param v        音量
         */
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int v) {
            super.onAudioVolumeIndication(speakers, v);
            for (VideoEventListener listener : videoListeners.values()) {
                listener.onAudioVolumeIndication(speakers, v);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            // With no listener set, a packet is dropped before decoding, so messages that arrive
            // before setMessageListener are lost.
            if (messageListener == null) {
                return;
            }
            // A null result is logged with the packet length, or "null" if data was null, and
            // nothing is forwarded.
            MediaMessage message = MediaPacketParser.decodeMessage(data);
            if (message == null) {
                LiveLogger.logDebug("data: " + (data == null ? null : data.length));
                return;
            }
            messageListener.onMessage(message);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            for (VideoEventListener listener : videoListeners.values()) {
                listener.onUserMuteAudio(uid, muted);
            }
        }
    };
    /**
     * Sub-channel handler: each forwarding loop breaks after its first entry, so only one
     * SubChannelEventListener is called.
     */
    final IRtcEngineEventHandler subEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LiveLogger.logDebug("onJoinSubChannelSuccess-->success, uid: " + ByteUtils.toUnsignedLong(uid));
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onJoinChannelSuccess(channel, uid, elapsed);
                break;
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LiveLogger.logDebug("onSubUserJoined--> uid:" + uid + " " + ByteUtils.toUnsignedLong(uid));
            super.onUserJoined(uid, elapsed);
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onUserJoined(uid, elapsed);
                break;
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            LiveLogger.logDebug("声网错误 onSubError--> errorNo:" + err);
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onError(err);
                break;
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onUserOffline(uid, reason);
                break;
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            LiveLogger.logDebug("onLeaveSubChannel-->");
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onLeaveChannel(stats);
                break;
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                break;
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onFirstLocalVideoFrame(width, height, elapsed);
                break;
            }
        }

        /**
         * @param speakers 发言人信息
         * @param v        音量
         */
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int v) {
            // Sub-channel volume reports are not forwarded; only the base handler runs.
            super.onAudioVolumeIndication(speakers, v);
        }

        // Uses the same decode path and messageListener as the main handler, so messages from both
        // channels arrive in one stream.
        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            if (messageListener == null) {
                return;
            }
            MediaMessage message = MediaPacketParser.decodeMessage(data);
            if (message == null) {
                LiveLogger.logDebug("data: " + (data == null ? null : data.length));
                return;
            }
            messageListener.onMessage(message);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            for (SubChannelEventListener listener : subChannelListeners.values()) {
                listener.onUserMuteAudio(uid, muted);
                break;
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // Stats are not sent to listeners; lastmileDelay goes into LiveConstants.streamDelay
            // through set and cpuTotalUsage into cpuUsage. Null stats leave both unchanged.
            if (stats != null) {
                LiveConstants.streamDelay.set(stats.lastmileDelay);
                LiveConstants.cpuUsage = stats.cpuTotalUsage;
            }
        }

        /**
         * 连接状态改变回调
         *
         * @param state  当前连接状态
         * @param reason 本次回调的状态变化原因。详见 CONNECTION_CHANGED_REASON_TYPE
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            // Same filter as the main channel: only state 5 is forwarded.
            if (state == 5) {
                for (SubChannelEventListener listener : subChannelListeners.values()) {
                    listener.onConnectionStateChanged(state, reason);
                    break;
                }
            }
        }
    };

    /**
     * No listeners are attached here: messageListener starts null and both maps start empty, so
     * events are dropped until the setters run.
     */
    public MediaEngine(Context context, PlaybackState mediaState) {
        this.context = context;
        this.mediaState = mediaState;
    }

    public void setMessageListener(MediaSequenceManager messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Always stores under key 0, so a second call replaces the earlier listener.
     */
    public void addVideoListener(VideoEventListener videoListener) {
        this.videoListeners.put(0, videoListener);
    }

    /**
     * Removes whatever is under key 0 and ignores the argument, so this also removes a listener
     * that replaced the one passed.
     */
    public void removeVideoListener(VideoEventListener videoListener) {
        this.videoListeners.remove(0);
    }

    public void addSubChannelListener(SubChannelEventListener subChannelListener) {
        this.subChannelListeners.put(0, subChannelListener);
    }

    /**
     * Like removeVideoListener, the argument is ignored.
     */
    public void removeSubChannelListener(SubChannelEventListener subChannelListener) {
        this.subChannelListeners.remove(0);
    }
}
