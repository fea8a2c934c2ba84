/*
 * Shows a short message that slides in at the top and removes itself after three seconds. Each
 * constructor inflates the layout into this view and loads the slide-in and slide-out animations,
 * so every field is set before any public call. showTip sets the text, makes it visible, starts
 * the slide-in and posts a HideTipRunnable. That runnable calls hideTip, which starts the
 * slide-out and attaches a HideAnimationListener that sets the text to GONE when the animation
 * ends.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.screen.ScreenUtils;

public class ErrorTipView extends LinearLayout {
    TextView tipText;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    public ErrorTipView(Context context) {
        super(context);
        initViews();
    }

    public ErrorTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ErrorTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.error_tip_view,
                this, true);
        tipText = (TextView) view.findViewById(R.id.verify_error_tip_tv);
        showAnimation = (AnimationSet) AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_in_top);
        hideAnimation = (AnimationSet) AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_out_top);
    }

    /**
     * The view's context must be an Activity, because it is cast for the status-bar check. Every
     * call posts its own delayed hide, so a tip shown twice within three seconds is first hidden
     * by the earlier call's timer.
     */
    public void showTip(String text) {
        // Extra top padding when the activity draws under the status bar
        if (PassportUtils.hasTranslucentStatus((Activity) getContext())) {
            tipText.setPadding(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(40.0F),
                    ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(8.0F));
        }
        tipText.setText(text);
        tipText.setVisibility(View.VISIBLE);
        tipText.startAnimation(showAnimation);
        tipText.postDelayed(new HideTipRunnable(this), 3000L);
    }

    /**
     * Does nothing if the layout held no tip text view.
     */
    public void hideTip() {
        if (tipText != null) {
            tipText.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new HideAnimationListener(this));
        }
    }

    static class HideTipRunnable
        implements Runnable
    {

        final ErrorTipView view;

        HideTipRunnable(ErrorTipView view)
        {
            this.view = view;
        }

        @Override
        public void run()
        {
            view.hideTip();
        }
    }

    static class HideAnimationListener
        implements Animation.AnimationListener
    {

        final ErrorTipView view;

        HideAnimationListener(ErrorTipView view)
        {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // GONE rather than INVISIBLE, so the tip stops taking layout space once the slide-out
            // finishes.
            view.tipText.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }
    }
}
