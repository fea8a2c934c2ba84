/*
 * Gives a ListView a rubber-band overscroll: with the platform glow turned off, dragging past the
 * first or last row stretches the top or bottom padding, and releasing animates the padding back.
 * onScroll and onScrollStateChanged record whether the list is at its top or bottom and whether it
 * is flinging. onInterceptTouchEvent records the press point and the heights of the view and its
 * parent on ACTION_DOWN. onTouchEvent uses all of these to set the padding on each move, and on
 * release schedules the return frames on one Handler; the next move cancels any frames still
 * pending.
 */
package com.baidu.homework.activity.live.lesson.course;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class OverScrollListView extends ListView implements AbsListView.OnScrollListener {

    private Handler handler = new Handler();

    private float touchDownY;
    private float currentY;
    private int viewHeight;
    private int parentHeight;
    private boolean pullingDown;
    private int scrollState;
    private boolean atListTop;
    private boolean atListBottom;
    /**
     * Resting paddings, captured at construction; every stretch is added to these values, and
     * every release returns to them, rather than to the live padding.
     */
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;
    /**
     * Pixels removed per animation frame until the padding drops below 30; after that each frame
     * removes 1 pixel, so the end of the return slows down.
     */
    private int scrollStep = 7;

    public OverScrollListView(Context context) {
        super(context);
        initPaddings();
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaddings();
    }

    public OverScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaddings();
    }

    private void initPaddings() {
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        setOnScrollListener(this);
        //关闭系统自带的越界效果，回弹通过修改 padding 实现
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                viewHeight = getHeight();
                parentHeight = ((ViewGroup) getParent()).getHeight();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Drops return frames still queued from an earlier release, so they cannot
                // overwrite the padding this drag is setting.
                handler.removeCallbacksAndMessages(null);
                currentY = ev.getY();
                // Finger travel is damped by 2.5: a 100 px downward drag gives a gap of 40 px of
                // extra top padding.
                int gap = (int) ((currentY - touchDownY) / 2.5);
                pullingDown = gap > 0;
                if (pullingDown) {
                    if (atListTop && scrollState != SCROLL_STATE_FLING) {
                        setPadding(paddingLeft, (int) (paddingTop + gap), paddingRight, paddingBottom);
                    }
                } else {
                    if (atListBottom && scrollState != SCROLL_STATE_FLING) {
                        // A list shorter than its parent stretches more: with heights 400 and 800
                        // the divisor is 1.25, so a 100 px upward drag gives a gap of -80 instead
                        // of -40.
                        if (viewHeight < parentHeight) {
                            gap = (int) ((currentY - touchDownY) / (viewHeight * 2.5 / parentHeight));
                        }
                        // gap is negative here, so -(gap - paddingBottom) is paddingBottom plus
                        // the stretch; with paddingBottom 0 and gap -40 the bottom padding becomes
                        // 40.
                        setPadding(paddingLeft, paddingTop, paddingRight, -(gap - paddingBottom));
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stretched top padding decides which edge returns. Otherwise the bottom is
                // animated.
                if (getPaddingTop() > paddingTop) {
                    animateTopRelease(getPaddingTop());
                } else {
                    animateBottomRelease(getPaddingBottom());
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Posts every frame up front, each 10 ms after the one before it. From 100 to a resting value
     * of 0 that is ten 7 px frames down to 30, one more to 23, then 23 frames of 1 px: 34 frames
     * ending at 340 ms.
     */
    private void animateTopRelease(int currentTopPadding) {
        int delay = 0;
        int step = scrollStep;
        while (currentTopPadding > paddingTop) {
            if (currentTopPadding < 30) {
                step = 1;
            }
            currentTopPadding -= step;
            delay += 10;
            final int finalPadding = currentTopPadding;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // A 7 px step can overshoot a resting value of 30 or more; such a frame sets
                    // the resting padding instead.
                    if (finalPadding < paddingTop) {
                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        setPadding(paddingLeft, finalPadding, paddingRight, paddingBottom);
                    }

                }
            }, delay);
        }
    }

    /**
     * Same frame schedule and clamping as animateTopRelease, applied to the bottom padding.
     */
    private void animateBottomRelease(int currentBottomPadding) {
        int delay = 0;
        int step = scrollStep;
        while (currentBottomPadding > paddingBottom) {
            if (currentBottomPadding < 30) {
                step = 1;
            }
            currentBottomPadding -= step;
            delay += 10;
            final int finalPadding = currentBottomPadding;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (finalPadding < paddingBottom) {
                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        setPadding(paddingLeft, paddingTop, paddingRight, finalPadding);
                    }

                }
            }, delay);
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Both flags are true together when every row fits on screen, so either edge can stretch.
        atListTop = (firstVisibleItem == 0);
        atListBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While this is SCROLL_STATE_FLING, onTouchEvent leaves the padding alone.
        this.scrollState = scrollState;
    }

}
