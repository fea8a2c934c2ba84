/*
 * Drives automatic paging for an AutoScrollViewPager: message 0 moves the pager one page forward,
 * then re-posts itself after the pager's interval, so one message keeps the cycle going.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            // Message 0 advances one page and schedules the next step
            case 0:
                pager.autoStarted = true;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(0, pager.interval);
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
