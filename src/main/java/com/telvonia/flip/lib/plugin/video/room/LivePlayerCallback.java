package com.telvonia.flip.lib.plugin.video.room;

import android.annotation.SuppressLint;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Keeps playingStreams current, where state 0 means playing. It also retries failed streams that
 * were started through restartStream().
 */
class LivePlayerCallback implements IZegoLivePlayerCallback {
    final AgoraVideoEngine engine;

    LivePlayerCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPlayStateUpdate(final int i, final String s) {
        engine.logger.debug("onPlayStateUpdate", "state code:" + i + "  streamId:" + s);

        if (String.valueOf(engine.teacherUid).equals(s) && engine.listener != null) {
            // The listener receives true when the teacher stream state is non-zero.
            engine.listener.onPlayingChanged(i != 0);
        }
        if (i == 0) {
            engine.playingStreams.add(s);
            // Success ends the retry loop for this stream.
            engine.retryStreams.remove(s);
        } else {
            engine.playingStreams.remove(s);
            // Streams never passed to restartStream() are not retried. restartStream() re-adds the
            // id, so retries continue until success.
            if (engine.retryStreams.contains(s)) {
                // retry the stream after 3 seconds on the main thread
                Observable.timer(3L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                engine.restartStream(s);
                            }
                        });
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

    }

    @Override
    public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onVideoSizeChangedTo(String s, int i, int i1) {

    }
}
