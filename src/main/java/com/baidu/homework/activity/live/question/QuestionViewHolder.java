/*
 * Caches the views of one question row so QuestionDetailAdapter can rebind a recycled row without
 * repeated findViewById lookups; getView fills these fields once, when it inflates the row.
 */
package com.baidu.homework.activity.live.question;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;

class QuestionViewHolder {
    RecyclingImageView avatar;
    TextView nameView;
    TextView dutyView;
    TextView timeView;
    LinearLayout sameQuestionLayout;
    TextView sameQuestionText;
    ImageView sameQuestionIcon;
    TextView sameQuestionCount;
    TextView contentView;
    LinearLayout voiceLayout;
    LinearLayout picLayout;
    LinearLayout itemLayout;
    RelativeLayout dividerLayout;
    TextView recommendView;
}
