/*
 * Scroller that runs every scroll for a fixed duration, 800 ms unless setDuration changes it. It
 * can be planted into a support ViewPager by reflection.
 */
package com.baidu.homework.livecommon.widget.viewpager;

import android.content.Context;
import android.widget.Scroller;

import com.baidu.homework.livecommon.log.LiveLogger;

import java.lang.reflect.Field;

/**
 * ViewPager滑动速度控制
 */
public class FixedSpeedScroller extends Scroller {

    private int duration = 800;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // The caller's duration is ignored, so pager scrolls keep the fixed speed.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void attachToViewPager(android.support.v4.view.ViewPager viewPager) {
        try {
            // Overwrites the pager's declared field m with this scroller. Any exception is logged,
            // and the pager keeps its own scroller.
            Field scrollerField = android.support.v4.view.ViewPager.class.getDeclaredField("m");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, this);
        } catch (Exception e) {
            LiveLogger.error(e.getMessage(), e);
        }
    }

}
