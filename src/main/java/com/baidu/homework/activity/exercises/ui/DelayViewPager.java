/*
 * A CustomViewPager for the exercise pages; both constructors pass straight through, so it behaves
 * exactly like its parent.
 */
package com.baidu.homework.activity.exercises.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 做题页的 ViewPager
 */
public class DelayViewPager extends CustomViewPager {

    public DelayViewPager(Context context) {
        super(context);
    }

    public DelayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
