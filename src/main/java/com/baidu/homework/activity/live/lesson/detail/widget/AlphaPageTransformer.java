/*
 * Fades ViewPager pages by offset so the centred page is opaque and pages further out dim toward
 * 0.2 alpha.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer implements ViewPager.PageTransformer {
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        // Example: position -0.5 gives 0.2 + 0.5 * 0.8 = 0.6, and position 0 gives 1.0.
        if (position < -1 || position > 1)
            view.setAlpha(0.2f);
        else if (position < 0)
            view.setAlpha(0.2f + (position + 1) * 0.8f);
        else
            view.setAlpha(0.2f + (1 - position) * 0.8f);
    }
}
