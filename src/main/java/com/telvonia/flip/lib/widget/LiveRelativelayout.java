/*
 * Reports size changes of this layout to a SplitScreenListener, but only while the device
 * configuration is not portrait. Each onLayout pass compares the laid-out size against the last
 * size it reported, and calls the listener on a difference. The stored size then moves to the new
 * one, so repeated layouts at one size report once.
 */
package com.telvonia.flip.lib.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telvonia.flip.lib.util.LiveLogger;

public class LiveRelativelayout extends RelativeLayout {
    private int prevWidth;
    private int prevHeight;
    private SplitScreenListener listener;

    public LiveRelativelayout(Context context) {
        super(context);
    }

    public LiveRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Portrait layouts are ignored entirely, and they leave prevWidth and prevHeight
        // untouched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Size comes from the layout bounds, so l=0 and r=1280 gives a width of 1280.
            int currentWidth = r - l;
            int currentHeight = b - t;
            // The stored size starts at 0, so the first landscape layout reports the old size as
            // 0x0. It is only updated when a listener is present.
            if (listener != null && (currentWidth != prevWidth || currentHeight != prevHeight)) {
                LiveLogger.logDebug("setSplitScreen  changelistener 横竖屏状态 " + getResources().getConfiguration().orientation);
                listener.onScreenSizeChanged(currentWidth, currentHeight, prevWidth, prevHeight);
                prevWidth = currentWidth;
                prevHeight = currentHeight;
            }
        }
    }
}
