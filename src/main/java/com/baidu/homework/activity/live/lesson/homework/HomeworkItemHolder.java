/*
 * Holds the views of one homework result row together; it has no behaviour of its own.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.widget.VoiceSeekView;

/**
 * 作业结果列表一行的控件
 */
class HomeworkItemHolder implements BaseMarker {
    RecyclingImageView picView;
    VoiceSeekView voiceView;
    View loadingView;
    LinearLayout picContainer;
    View deleteView;
}
