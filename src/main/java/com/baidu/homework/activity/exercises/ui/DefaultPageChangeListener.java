/*
 * No-op implementation of PageChangeListener; subclasses override only the callbacks they need.
 */
package com.baidu.homework.activity.exercises.ui;

public class DefaultPageChangeListener implements PageChangeListener {

    @Override
    public void onScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
