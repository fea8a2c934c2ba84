/*
 * Shows a recommended course card with subject, name, a countdown or fixed-number line and a round
 * teacher avatar, all filled from GoodsVideoInfo by bindData. A tap on the close icon calls
 * stopPlayback, and a tap on the left area calls startPlayback, on the BannerPlaybackListener
 * given to setListener. With no listener set, taps do nothing.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardHelper;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.GoodsVideoInfo;
import com.baidu.homework.common.utils.TimeUtils;
import com.homework.lib_lessondetail.R;

public class RecommendClassView extends RelativeLayout implements View.OnClickListener {
    private TextView subjectText;
    private ImageView closeButton;
    private TextView nameText;
    private RelativeLayout leftLayout;
    Chronometer countdownTimer;
    private RecyclingImageView teacherIcon;
    private BannerPlaybackListener listener;

    public RecommendClassView(Context context) {
        super(context);
        initViews();
    }

    public RecommendClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_class, this, true);
        subjectText = (TextView) rootView.findViewById(R.id.recommend_class_subject_tv);
        closeButton = (ImageView) rootView.findViewById(R.id.close_iv);
        closeButton.setOnClickListener(this);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.recommend_left_rl);
        leftLayout.setOnClickListener(this);
        nameText = (TextView) rootView.findViewById(R.id.recommend_class_name);
        countdownTimer = (Chronometer) rootView.findViewById(R.id.recommend_remain_time);
        teacherIcon = (RecyclingImageView) rootView.findViewById(R.id.recommend_teacher_icon_iv);
    }

    public void bindData(final GoodsVideoInfo info) {
        // Every nested object used below must be present; if any is null, the views keep their
        // earlier content.
        if (info != null && info.skuInfo != null && info.skuInfo.skuStrategyInfo !=null && info.skuInfo.teacherInfo !=null) {
            subjectText.setText(info.skuInfo.subject);
            nameText.setText(info.skuInfo.skuName);
            countdownTimer.setText(info.skuInfo.skuStrategyInfo.preText);
            // A timeUnit of 0 selects a live countdown to oriCountDownTime, compared in seconds
            // against the current milliseconds divided by 1000; any other value is shown as a
            // fixed number.
            if (info.skuInfo.skuStrategyInfo.timeUnit == 0) {
                // Example: oriCountDownTime 1000 and a current time of 940000 ms give 1000 - 940 =
                // 60 seconds left, so the timer is shown and started.
                if (info.skuInfo.skuStrategyInfo.oriCountDownTime - TimeUtils.getCurrentTimeMillis() / 1000 > 0) {
                    countdownTimer.setVisibility(VISIBLE);
                    countdownTimer.start();
                    countdownTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer c) {
                            // Each tick recomputes the seconds left from the clock rather than
                            // counting ticks.
                            long leftTime =  info.skuInfo.skuStrategyInfo.oriCountDownTime - TimeUtils.getCurrentTimeMillis() / 1000;
                            if (leftTime <= 0) {
                                // Once no time is left the Chronometer stops, so no further ticks
                                // rewrite the text.
                                countdownTimer.stop();
                            } else {
                                String time = info.skuInfo.skuStrategyInfo.preText + "<font color=\"#FB7F2D\">" + LessonCardHelper.formatCountdown(leftTime);
                                countdownTimer.setText(Html.fromHtml(time));
                            }
                        }
                    });
                } else {
                    // If the deadline has already passed, the line is hidden entirely.
                    countdownTimer.setVisibility(GONE);
                }
            } else {
                countdownTimer.setVisibility(VISIBLE);
                // The prefix is followed by timeUnit inside a colored font tag and a fixed suffix,
                // and Html.fromHtml parses the whole string.
                String time = info.skuInfo.skuStrategyInfo.preText + "<font color=\"#FB7F2D\">" + info.skuInfo.skuStrategyInfo.timeUnit + "</font>天";
                countdownTimer.setText(Html.fromHtml(time));
            }
            // CircleTransformation crops the avatar to a circle, and the same default portrait is
            // passed for both fallback arguments.
            teacherIcon.loadTransformedImage(info.skuInfo.teacherInfo.teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, new com.android.volley.toolbox.CircleTransformation());
        }
    }

    public void setListener(BannerPlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.equals(closeButton)) {
            if (listener != null) {
                listener.stopPlayback();
            }
        } else if (v.equals(leftLayout)) {
            if (listener != null) {
                listener.startPlayback();
            }
        }
    }
}
