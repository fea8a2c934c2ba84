/*
 * Caches the child views of one search course row so bindCourseItem can update them without
 * repeated lookups. initViewHolder fills every field from the row layout. The countdown view is
 * also shared with that row's CountDownTickListener.
 */
package com.baidu.homework.activity.live.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardTeacherView;
import com.baidu.homework.activity.live.main.card.widget.CountDownTextView;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.ui.textview.KeyTextViewSpan;
import com.baidu.homework.livecommon.widget.TextViewWithFont;

public class SearchCourseViewHolder implements BaseMarker {
    View rootView;
    KeyTextViewSpan onlineTimeView;
    KeyTextViewSpan gradeView;
    CountDownTextView countDownView;
    LinearLayout depositPriceView;
    TextView priceView;
    TextView chooseNumView;
    LinearLayout discountContainer;
    LessonCardTeacherView teacherView;
    LinearLayout lessonsContainer;
    TextView originalPriceView;
    LinearLayout priceContainer;
    TextView commonStatusView;
    View dividerView;
    TextView courseTagView;
    TextViewWithFont courseTitleView;
}
