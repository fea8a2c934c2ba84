/*
 * Moves a floating consult image partly aside while a list scrolls, brings it back when scrolling
 * stops, and opens a signed web page when the image is clicked. Scroll callbacks call
 * slideConsultPanel, which builds a new ObjectAnimator on each call. Moving aside starts at once.
 * Moving back is posted to a main-thread handler 400 ms later, so a scroll that begins in between
 * cancels it. The animator, slideInReady and hideRunnable fields are shared between these calls.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

/**
 * 首页滑动隐藏咨询的功能
 */

public class ConsultButtonHelper implements View.OnClickListener, AbsListView.OnScrollListener {

    private Context context;
    private ListPullView listPullView;

    private RecyclingImageView consultImage;
    private String consultUrl;
    private boolean enabled;
    /**
     * This is the offset of the moved-aside position, recomputed as the measured width minus 25
     * dp. For example, a 100 px wide image at density 2 gives 100 - 50 = 50 px.
     */
    private float slideDistance;
    boolean slideOutReady;
    /**
     * Cleared when the move-aside animation starts and set again in its end callback, so scroll
     * events during its 500 ms run do not restart it.
     */
    boolean slideInReady = true;
    private ObjectAnimator animator;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts whatever animator is current when it runs; slideConsultPanel(false) builds that
     * animator just before posting this.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animator.start();
        }
    };

    /**
     * 查询按钮隐藏
     * @param scrollState 0, 1 ,2
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle brings the image back, while touch scrolling and flinging both move it aside.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停止滚动
                slideConsultPanel(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸后滚动
                slideConsultPanel(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING://滚动状态
                slideConsultPanel(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When the pull view reports state 3 while the first item is visible, the image is brought
        // back as if scrolling had stopped.
        if (listPullView != null && listPullView.getState() == 3 && firstVisibleItem == 0) {
            slideConsultPanel(false);
        }
    }

    /**
     * 咨询动画化
     * @param
     *      showPanel 滑入还是滑出
     */
    public void slideConsultPanel(boolean showPanel) {
        if (!enabled) {
            return;
        }
        if (showPanel) {

            //防止隐藏按钮的时候再次显示
            handler.removeCallbacks(hideRunnable);

            // Skipped when the button is already slid out, or while slideInReady is false. The
            // end of a slide-out animation sets slideInReady back to true.
            if (consultImage.getTranslationX() == slideDistance ||
                    !slideInReady) { //正在运动
                return;
            }
            //根据按钮宽度计算滑动距离
            if (consultImage.getMeasuredWidth() != 0
                    && consultImage.getMeasuredWidth() - ScreenUtils.dpToPx(25.0F) != slideDistance) {
                slideDistance = consultImage.getMeasuredWidth() - ScreenUtils.dpToPx(25.0F);
            }
            slideInReady = false;
            PropertyValuesHolder propertyXMove = PropertyValuesHolder.ofFloat("translationX", 0, slideDistance);
            PropertyValuesHolder propertyAlpha = PropertyValuesHolder.ofFloat("alpha", 1, 0.5f);
            animator = ObjectAnimator.ofPropertyValuesHolder(consultImage, propertyXMove, propertyAlpha);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    slideInReady = true;
                }
            });

            animator.setDuration(500);
            animator.start();

        } else {
            if (consultImage.getTranslationX() == 0) {//没有移动
                return;
            }
            //关闭标识
            slideOutReady = false;
            consultImage.setVisibility(View.VISIBLE);
            // Only an end value is given, so the move back starts from whatever translationX the
            // image has when the animator finally starts.
            PropertyValuesHolder propertyXMove = PropertyValuesHolder.ofFloat("translationX", 0);
            PropertyValuesHolder propertyAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1);
            animator = ObjectAnimator.ofPropertyValuesHolder(consultImage, propertyXMove, propertyAlpha);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    slideOutReady = true;
                }
            });
            animator.setDuration(500);
            // This animator is not started here: hideRunnable starts it 400 ms later, and a new
            // scroll within that time removes it.
            handler.postDelayed(hideRunnable,400);
        }
    }

    @Override
    public void onClick(View view) {
        LiveLogger.log("study 咨询点击...");
        openConsultPage();
    }

    /**
     * 点击跳转web页
     */
    private void openConsultPage() {
        // A null or empty URL makes the click do nothing. With a URL, the click is tracked even
        // when starting the activity throws, because the exception is caught first.
        if (!TextUtils.isEmpty(consultUrl)) {
            try {
                Bundle bundle = new Bundle();
                // The URL is passed through LiveCommon.sign before it goes to the web activity
                // under the INPUT_URL key.
                bundle.putString("INPUT_URL", LiveCommon.sign(consultUrl));
                context.startActivity(FunctionRouter.createIntent(Function.WEBACTIVITY, bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatManager.trackEventWithTag("LIVE_INDEX_CONSULT_BUTTON_CLICKED", "");
        }
    }


}
