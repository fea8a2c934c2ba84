/*
 * ViewPager with a runtime switch for swipe paging, enabled by default. When swipeEnabled is
 * false, both touch hooks return false so no drag ever starts.
 */
package com.baidu.homework.livecommon.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.common.ui.widget.SecureViewPager;

public class ViewPager extends SecureViewPager {

    private boolean swipeEnabled = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(swipeEnabled) {
            return super.onTouchEvent(event);
        }else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While swiping is disabled, not intercepting leaves each gesture to the child pages.
        if(swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }else {
            return false;
        }
    }

    /**
     * The change takes effect from the next touch event and does not change the current page.
     */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
