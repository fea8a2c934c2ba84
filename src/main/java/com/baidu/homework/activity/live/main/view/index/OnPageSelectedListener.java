/*
 * Callback receiving the AutoScrollViewPager and the position it selected.
 */
package com.baidu.homework.activity.live.main.view.index;

public abstract interface OnPageSelectedListener {
    public abstract void onPageSelected(AutoScrollViewPager autoScrollViewPager, int position);
}
