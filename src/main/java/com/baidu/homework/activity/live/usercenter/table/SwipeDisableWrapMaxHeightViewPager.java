/*
 * ViewPager whose swiping can be turned off and whose height wraps its tallest child. With
 * swipeEnabled false, both touch hooks return false so the pager neither steals nor consumes
 * gestures. Measuring runs twice per child: once to find the tallest, then again to force every
 * child to that exact height.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.widget.SecureViewPager;

public class SwipeDisableWrapMaxHeightViewPager extends SecureViewPager {
    /**
     * Kept across measure passes, so it only grows and a shorter later page keeps the earlier
     * height.
     */
    private int maxHeight = Integer.MIN_VALUE;
    public boolean swipeEnabled = true;

    public SwipeDisableWrapMaxHeightViewPager(Context context) {
        super(context);
    }

    public SwipeDisableWrapMaxHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // measure children
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            int h = measureChildHeight(heightMeasureSpec, child);
            if (h > this.maxHeight) {
                maxHeight = h;
            }
        }

        // use maxheight to update children and view
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    /**
     * Applies the parent's height mode to an already measured child: EXACTLY returns the spec
     * size, AT_MOST caps the child's height (320 under AT_MOST 500 gives 320, while 700 gives
     * 500), and UNSPECIFIED returns the child's height.
     */
    private int measureChildHeight(int measureSpec, View child) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            result = child != null ? child.getMeasuredHeight() : 0;

            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(result, specSize);
            } else {
                specSize = result;
            }
        }
        return specSize;
    }
}
