/*
 * Drives a banner pager's automatic advance. Each message with code 0 re-enables scrolling, moves
 * one page forward with animation and posts itself again after the pager's interval, so a single
 * message keeps the cycle going.
 */
package com.baidu.homework.activity.live.main.banner;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final BannerViewPager pager;

    AutoScrollHandler(BannerViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0: {
                this.pager.scrollEnabled = true;
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1, true);
                // Posting again here is what keeps the loop alive; without it the pager would
                // advance only once.
                this.sendEmptyMessageDelayed(0, this.pager.intervalMs);
                break;
            }
            default: {
                super.handleMessage(msg);
                break;
            }
        }
    }
}
