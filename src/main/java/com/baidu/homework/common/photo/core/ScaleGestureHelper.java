/*
 * Tracks a two-finger pinch from raw MotionEvents and reports it to a ScaleListener. The first
 * down and the second-pointer down are kept as copies. The second down also records the finger
 * distance and midpoint, and it starts scaling. Each move while scaling reports the current
 * distance divided by that first distance. Any pointer lifting ends scaling. Every touch event
 * must pass through handleTouchEvent in order, because moves rely on state set by the earlier
 * downs.
 */
package com.baidu.homework.common.photo.core;

import com.baidu.homework.livecommon.widget.MotionEventCompat;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 双指缩放控制器，获取双指坐标，并根据双指坐标的变化的比例递增或递减缩放比例，<br/>
 * 并确定缩放的中心点。
 * 
 */
public class ScaleGestureHelper {

    private boolean isScaling = false;
    private MotionEvent downEvent; // MotionEvent.ACTION_DOWN

    private MotionEvent secondDownEvent; // MotionEvent.ACTION_POINTER_DOWN

    private float initialSpan = 1f; // the distance of the pointers

    // the focus point
    private PointF focusPoint = new PointF();

    private int touchSlop;

    private ScaleListener listener;

    public ScaleGestureHelper(Context context, ScaleListener l) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        listener = l;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // obtain keeps a copy, since the framework may reuse the original event after
                // dispatch.
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isScaling = true;
                secondDownEvent = MotionEvent.obtain(event);
                initialSpan = getPointerSpan(event);
                // The focus updates only when the fingers are over 10 pixels apart. Otherwise the
                // previous focus point stays.
                if (initialSpan > 10) {
                    getMidpoint(focusPoint, event);
                }
                if (listener != null) {
                    listener.onPointersDown(downEvent, secondDownEvent);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Any single pointer lifting ends scaling, even if other fingers remain down.
                isScaling = false;
                if (listener != null) {
                    listener.onPointersUp(downEvent, secondDownEvent, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScaling) {
                    float newSpan = getPointerSpan(event);
                    // Moves with the fingers closer than the touch slop report nothing. The factor
                    // is measured against the first span, not the previous move. For example, 200
                    // at the second down and 300 now gives 1.5.
                    if (newSpan > touchSlop) {
                        float size = newSpan / initialSpan;
                        if (listener != null) {
                            return listener.onScale(downEvent, secondDownEvent, event, focusPoint, size);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // False means the event was not consumed, including moves when there is no listener.
        return false;

    }

    /**
     * Reads pointer indices 0 and 1, so the event needs two pointers. If an index read throws
     * IllegalArgumentException, it retries through MotionEventCompat. Squaring makes the missing
     * abs there harmless.
     */
    protected static float getPointerSpan(MotionEvent event) {
        float x, y;
        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException exception) {
            x = MotionEventCompat.getPointerX(event, 0) - MotionEventCompat.getPointerX(event, 1);
            y = MotionEventCompat.getPointerY(event, 0) - MotionEventCompat.getPointerY(event, 1);
        }
        return (float) Math.sqrt((x * x + y * y));
    }

    /**
     * The midpoint is the average of pointers 0 and 1. For example, (100,200) and (300,400) give
     * (200,300).
     */
    protected static void getMidpoint(PointF touchPoint, MotionEvent event) {
        float x, y;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException exception) {
            x = MotionEventCompat.getPointerX(event, 0) + MotionEventCompat.getPointerX(event, 1);
            y = MotionEventCompat.getPointerY(event, 0) + MotionEventCompat.getPointerY(event, 1);
        }
        touchPoint.set(x / 2, y / 2);
    }

    public boolean isScaling() {
        return isScaling;
    }

}
