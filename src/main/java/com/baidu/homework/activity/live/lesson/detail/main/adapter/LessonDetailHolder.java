/*
 * Holds view references for all three row layouts of LessonDetailAdapter in one class.
 * createViewHolder fills only the group that matches the row's layout, so the other groups stay
 * null for that holder. The lesson-row views and contentText are package-private and looked up by
 * id. The public fields are copied from a CommonClassHolder built by the adapter's shared
 * controller.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardTitleView;
import com.baidu.homework.activity.live.main.card.widget.CardTeacherView;
import com.baidu.homework.base.BaseMarker;

public class LessonDetailHolder implements BaseMarker {

    final LessonDetailAdapter adapter;

    /**
     * Lesson-row views, set by the lesson branch of createViewHolder and written on each
     * bindLessonItem.
     */
    TextView numberText;
    TextView titleText;
    TextView restartTimeText;
    TextView timeText;
    TextView teacherNameText;
    TextView playBackText;
    TextView homeworkText;
    TextView phasedTestText;
    ImageView rightArrow;

    /**
     * Divider tag text; it is the only view set for tag rows.
     */
    TextView contentText;

    /**
     * Card views, set only for card rows.
     */
    public View rootLayout;
    public View contentLayout;
    public View divider;
    public LessonCardTitleView titleView;
    public TextView openInfoText;
    public LinearLayout discountContainer;
    public CardTeacherView teacherView;
    public LinearLayout priceLayout;
    public TextView originPriceText;
    public TextView actualPriceText;
    public TextView statusText;
    public TextView choosedNumText;
    public Chronometer endTimeText;

    public View smallClassInfo;
    public TextView smallClassAssistTv;
    public TextView smallClassLeftTv;

    public View oldInfoLayout;
    public View newInfoLayout;
    public View infoPriceLayout;
    public TextView infoPricePreText;
    public TextView infoPriceMidText;
    public TextView infoPriceText;
    public TextView infoStatusText;
    public TextView infoStatusContentText;
    public Chronometer infoCountDownText;

    public LessonDetailHolder(LessonDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
