/*
 * Shows the teacher's tile: a video slot, an avatar, a name, and a volume wave that is hidden at
 * setup. setVideoView, clearVideo and setTeacherClosed control whether the slot is visible through
 * showVideo and hideVideo, and closedByTeacher overrides showVideo, so while it is set the slot
 * stays hidden and a log line is written instead.
 */
package com.telvonia.flip.lib.plugin.video.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;

public class TeacherAvaterView extends FrameLayout {
    private Context context;

    private FrameLayout videoMsgContainer;
    private FrameLayout exceptionContainer;
    private FrameLayout videoContainer;
    private RecyclingImageView avaterImage;
    private TextView nameText;

    /**
     * Set only by setTeacherClosed; while true, showVideo logs instead of making the slot visible.
     */
    private boolean closedByTeacher = false;

    private VoiceWaveView volumeWave;

    private HxUserInfo userInfo = new HxUserInfo();

    public TeacherAvaterView(Context context) {
        this(context, null);
    }

    public TeacherAvaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherAvaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.live_room_teacher_avater_layout, this);
        volumeWave = (VoiceWaveView) findViewById(R.id.volume_wave);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        avaterImage = (RecyclingImageView) findViewById(R.id.iv_student_avater);
        exceptionContainer = (FrameLayout) findViewById(R.id.fl_exception_containner);
        videoMsgContainer = (FrameLayout) findViewById(R.id.fl_video_msg);
        nameText = (TextView) findViewById(R.id.tv_student_name);
        volumeWave.setVisibility(GONE);

    }

    public void setVideoView(View view) {
        // Always empties the slot first, so each call replaces the earlier view; null leaves the
        // slot empty and hidden.
        videoContainer.removeAllViews();
        if(view != null){
            showVideo();
            // showVideo runs before addView, so a view added while closedByTeacher is set stays in
            // the hidden slot.
            videoContainer.addView(view);
        }
        else {
            hideVideo();
        }
    }

    public void setTeacherClosed(boolean close) {
        if(close) {
            closedByTeacher = true;
            hideVideo();
        } else {
            closedByTeacher = false;
            // Reopening makes the slot visible even if it holds no view.
            showVideo();
        }
    }

    private void hideVideo() {
        videoContainer.setVisibility(GONE);
    }

    private void showVideo() {
        if(!closedByTeacher)
            videoContainer.setVisibility(VISIBLE);
        else
            LiveLogger.logDebug("老师视频已由老师主动调用关闭");
    }

    public void setNickName(String nickName) {
        userInfo.nickName = nickName;
        // Falls back to the phone field when the nickname is null or empty.
        nameText.setText(TextUtils.isEmpty(userInfo.nickName) ? userInfo.phone : userInfo.nickName);
    }

    public void setWaveVisible(boolean showVoice) {
    }

    public void clearVideo(){
        setVideoView(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void resume(){
    }

}
