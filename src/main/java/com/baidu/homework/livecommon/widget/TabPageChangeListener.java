/*
 * Relays ViewPager page events to a PagerSlidingTabStrip: scrolling stores the position and offset
 * on the strip and redraws it, selection selects and reports the tab, and each event is then
 * passed to the strip's delegatePageListener when one is set.
 */
package com.baidu.homework.livecommon.widget;

import android.support.v4.view.ViewPager;

/**
 * Callback when viewpager change
 *
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        strip = pagerSlidingTabStrip;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        // With doubleOffset the stored offset spans 0 to 2 instead of 0 to 1, e.g. 0.3 becomes
        // 0.6; the delegate still gets the raw value.
        if (strip.doubleOffset) {
            strip.currentPositionOffset *= 2.0F;
        }

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageScrollStateChanged(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(position);
        }
    }

    public void onPageSelected(int position) {
        strip.selectTab(position, true);
        strip.onTabSelected(position);
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

}
