package com.telvonia.flip.lib.plugin.video;

import android.view.View;

import com.baidu.homework.common.net.model.v1.HxTestBean;
import com.telvonia.flip.lib.plugin.video.bean.BarrageRecordType;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.voicerecog.VoiceRecognition;

/**
 * Player view contract; setListener takes the VideoPresenterListener for this view.
 */
public abstract interface VideoPlayerView {
    public abstract void start2();  //开始播放

    public abstract void setState(int w);  //设置播放状态

    public abstract void attachView(int index, View Hxview);

    /**
     * type must be one of the BarrageRecordType.Val constants.
     */
    public abstract void startVoiceEvaluate(
            @BarrageRecordType.Val int type, EvaluateConfig config,
            VoiceRecognition.VoiceRecognitionInterface votr);

    public abstract void updateWindow(int x, final String account, final int force, final double maxWidth, final double left,
                                      final double status, final boolean top);

    public abstract void setUserMic(long uid, boolean mute);

    public abstract void startTest(HxTestBean HxVideoBean, VideoCallbackAdapter callbackadapter);

    public abstract void setListener(VideoPresenterListener listener);

    public abstract void showToast(String s);

    public abstract void setMuted(boolean flag); //设置播放是否静音

    public abstract void setLoadingState(boolean loading, boolean showProgress);

    public abstract void pause();

    public abstract void setProgress(int w);

    public abstract void setFullScreen(boolean flag);

    public abstract void setSwitches(boolean flag, boolean flag2);

    public abstract void stop3();   //停止播放

    public abstract void setOrientation(int w);

    public abstract void refresh();

    public abstract void reset2();

    public abstract void showError();

    public abstract void hideControls();

    /**
     * Interface methods are abstract with or without the modifier, so release must be implemented
     * like the others.
     */
    public void release();
}
