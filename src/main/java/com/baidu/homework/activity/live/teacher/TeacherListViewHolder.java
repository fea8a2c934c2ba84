/*
 * Holds the views of one teacher row; TeacherListAdapter.createHolder fills the fields once per
 * row, and contentView's top margin is reset on every bind.
 */
package com.baidu.homework.activity.live.teacher;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.RecyclingImageView;

public class TeacherListViewHolder implements BaseMarker {

    RecyclingImageView avatarView;

    TextView nameView;

    TextView subjectView;

    TextView timeView;

    TextView scoreView;

    View contentView;

    RatingBar ratingBar;
}
