/*
 * Sits between an AutoScrollViewPager and an optional outer page-change listener, forwarding
 * scroll, state and selection events with pager positions converted to real page indices. When the
 * pager comes to rest on the position given by roundDownToMultiple, it is moved without animation
 * to the position from roundUpToMultiple. That jump happens before the outer listener hears about
 * the idle state.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.support.v4.view.ViewPager;

class PageChangeDispatcher implements ViewPager.OnPageChangeListener {
    final AutoScrollViewPager pager;
    ViewPager.OnPageChangeListener listener;

    public PageChangeDispatcher(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    public void setListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only an idle state triggers the jump, so an animation or drag in progress is never
        // interrupted.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCurrentItem() == pager.roundDownToMultiple(pager.getRealCount())) {
            pager.setCurrentItem(pager.roundUpToMultiple(pager.getRealCount()), false);
        }
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(pager.toRealPosition(position), offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            // Delivered later, mapped to the real page index
            pager.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPageSelected(pager.toRealPosition(position));
                }
            });
        }
    }
}
