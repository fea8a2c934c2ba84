/*
 * Scroller that multiplies every startScroll duration by an adjustable scale. For example, a scale
 * of 2.0 turns a 250 ms page scroll into 500 ms.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.widget.Scroller;

public class SpeedScroller extends Scroller {
    private double durationScale;

    public void setDurationScale(double scale) {
        this.durationScale = scale;
    }

    public double getDurationScale() {
        return this.durationScale;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) ((double) duration * this.durationScale));
    }

    protected SpeedScroller() {
        super(null);
    }
}
