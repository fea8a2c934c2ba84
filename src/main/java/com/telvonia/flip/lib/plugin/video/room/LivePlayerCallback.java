/*
 * Tracks which remote streams are playing from the SDK's play state updates, tells the listener
 * when the teacher's stream starts or stops playing, and retries failed streams that are marked
 * for retry. State code 0 counts as playing; any other code removes the stream from
 * playingStreams.
 */
package com.telvonia.flip.lib.plugin.video.room;

import android.annotation.SuppressLint;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

class LivePlayerCallback implements IZegoLivePlayerCallback {
    final AgoraVideoEngine engine;

    LivePlayerCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPlayStateUpdate(final int stateCode, final String streamId) {
        engine.logger.debug("onPlayStateUpdate", "state code:" + stateCode + "  streamId:" + streamId);

        if (String.valueOf(engine.teacherUid).equals(streamId) && engine.listener != null) {
            // The listener gets true when the teacher's stream reports a non-zero state and false
            // when it is playing.
            engine.listener.onPlayingChanged(stateCode != 0);
        }
        if (stateCode == 0) {
            engine.playingStreams.add(streamId);
            engine.retryStreams.remove(streamId);
        } else {
            engine.playingStreams.remove(streamId);
            // Only streams restarted through restartStream() are retried; a first play started by
            // doPlayStream() that fails is not.
            if (engine.retryStreams.contains(streamId)) {
                // retry the stream after 3 seconds on the main thread
                Observable.timer(3L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long ignored) {
                                engine.restartStream(streamId);
                            }
                        });
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public void onVideoSizeChangedTo(String streamID, int width, int height) {

    }
}
