/*
 * Passes the end of each swipe in an item's inner question pager to the adapter. When the scroll
 * state returns to idle it asks the adapter to submit the pending single-question answer; scroll
 * offsets and page selection are ignored.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final FinalExamAdapter adapter;
    PagerChangeListener(FinalExamAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int state) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state submits. submitSingleQuestion itself sends the script
        // at most once.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            adapter.submitSingleQuestion();
        }
    }
}
