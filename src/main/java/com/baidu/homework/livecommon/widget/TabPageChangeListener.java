package com.baidu.homework.livecommon.widget;

import android.support.v4.view.ar;

/**
 * Callback when viewpager change
 *
 */
class TabPageChangeListener implements ar {
    /**
     * Reads and writes the strip's package-private fields directly, so this class must stay in the
     * same package.
     */
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        strip = pagerSlidingTabStrip;
    }

    public void a(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        // With doubleOffset set, the stored offset is doubled, e.g. 0.3 becomes 0.6. The delegate
        // still gets the raw value.
        if (strip.doubleOffset) {
            strip.currentPositionOffset *= 2.0F;
        }

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    public void c_(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.c_(position);
        }
    }

    public void e_(int position) {
        // The strip is updated before the delegate is told.
        strip.selectTab(position, true);
        strip.onTabSelected(position);
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.e_(position);
        }
    }

}
