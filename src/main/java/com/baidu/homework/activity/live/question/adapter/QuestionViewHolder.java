/*
 * Holds the child views of one question row so binding skips repeated lookups; header rows fill
 * only titleView.
 */
package com.baidu.homework.activity.live.question.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;

class QuestionViewHolder {
    TextView titleView;
    RecyclingImageView avatar;
    TextView contentView;
    TextView nameView;
    TextView timeView;
    TextView statusView;
    TextView askCountView;
    View bottomLine;
}
