/*
 * Callback contract with the same three methods as ViewPager.OnPageChangeListener: scroll state
 * changes, scroll offsets and page selection.
 */
package com.baidu.homework.activity.exercises.ui;

public interface PageChangeListener {

    /**
     * 对应 ViewPager.OnPageChangeListener
     */
    void onScrollStateChanged(int state);

    /**
     * 对应 ViewPager.OnPageChangeListener
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 对应 ViewPager.OnPageChangeListener
     */
    void onPageSelected(int position);
}
