/*
 * Contract for the video engine that the presenter drives. It covers entering and leaving the
 * room, preparing, muting audio and video locally, per user or for everyone, attaching views by
 * uid, sound effects keyed by soundId, snapshots, device tests and voice evaluation. Events flow
 * back through the VideoPresenterListener passed to setListener.
 */
package com.telvonia.flip.lib.plugin.video;

import android.view.View;

import com.baidu.homework.common.net.model.v1.HxTestBean;
import com.telvonia.flip.lib.plugin.video.bean.BarrageRecordType;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.voicerecog.VoiceRecognition;

public abstract interface VideoPlayerView {
    public abstract void destroy();

    public abstract void stopEffect(int soundId);

    /**
     * Takes an int uid here, while muteUserVideo takes a long uid.
     */
    public abstract void attachView(int uid, View view);

    public abstract void startVoiceEvaluate(
            @BarrageRecordType.Val int type, EvaluateConfig config,
            VoiceRecognition.VoiceRecognitionInterface votr);

    /**
     * soundId is the handle later passed to the pause, resume and stop calls for the same effect.
     */
    public abstract void playEffect(int soundId, final String filePath, final int loopCount, final double pitch, final double pan,
                                      final double gain, final boolean publish);

    public abstract void muteUserVideo(long uid, boolean mute);

    /**
     * startTest takes an HxTestBean and a VideoCallbackAdapter; stopTest takes no arguments.
     */
    public abstract void startTest(HxTestBean testBean, VideoCallbackAdapter callback);

    public abstract void setListener(VideoPresenterListener listener);

    public abstract void takeSnapshot(String path);

    public abstract void muteLocalAudio(boolean mute);

    /**
     * includeTeacher decides whether the teacher's stream is covered along with the students'.
     */
    public abstract void muteAllVideo(boolean mute, boolean includeTeacher);

    public abstract void leaveRoom();

    public abstract void pauseEffect(int soundId);

    public abstract void muteLocalVideo(boolean mute);

    public abstract void muteAllAudio(boolean mute, boolean includeTeacher);

    public abstract void stopTest();

    public abstract void resumeEffect(int soundId);

    public abstract void stopAllEffects();

    public abstract void resumeAllEffects();

    public abstract void pauseAllEffects();

    public abstract void enterRoom();

    /**
     * Interface methods are abstract with or without the modifier, so prepare must be implemented
     * like the others.
     */
    public void prepare();
}
