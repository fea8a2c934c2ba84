/*
 * Caches the child views of one course row, so the adapter looks them up only when the row is
 * inflated; each instance is stored as its row view's tag.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.widget.TextViewWithFont;

public class CourseViewHolder {
    View contentView;
    TextView prefixView;
    TextView courseTypeView;
    TextViewWithFont courseTitleView;
    TextView liveTimeView;
    RecyclingImageView firstTeacherAvatar;
    RecyclingImageView secondTeacherAvatar;
    RecyclingImageView thirdTeacherAvatar;
    RecyclingImageView fourthTeacherAvatar;
    TextView teacherNameView;
    TextView lessonStatusView;
    TextView watchButton;
    View dividerView;
}
