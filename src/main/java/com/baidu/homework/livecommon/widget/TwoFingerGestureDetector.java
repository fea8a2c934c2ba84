/*
 * Turns raw touch events into a two-finger scale gesture for a ScaleGestureListener.
 * handleTouchEvent copies the first down event; a second pointer's down starts the gesture,
 * recording the finger distance and, past 10 px, their midpoint; each later move reports the
 * current distance divided by that starting distance, and any up ends it. getSpan and
 * calculateFocus read pointers 0 and 1, retrying through MotionEventCompat if the event throws
 * IllegalArgumentException.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TwoFingerGestureDetector {

    /**
     * Smallest finger distance, in pixels, at which a move is reported as a scale step.
     */
    private int touchSlop;

    // Pointer one and two event
    private MotionEvent downEvent;
    private MotionEvent secondDownEvent;

    // Focus point for two pointer
    private PointF focusPoint;
    // Distance between two fingers when the second finger went down
    private float previousSpan;

    // True when process two finger gesture
    private boolean inProgress = false;

    private ScaleGestureListener listener;

    public TwoFingerGestureDetector(Context context, ScaleGestureListener listener) {
        this.focusPoint = new PointF();
        this.previousSpan = 1;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        final int actionCode = event.getActionMasked();
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                downEvent = MotionEvent.obtain(event);
                break;

            case MotionEvent.ACTION_MOVE: {
                if (inProgress) {
                    float span = getSpan(event);
                    if (span > touchSlop) {
                        // The divisor is only set at the second down, so the factor is cumulative
                        // for the whole gesture: a start of 200 px and a current 300 px give 1.5.
                        float scaleFactor = span / previousSpan;
                        if (listener != null) {
                            // The listener's answer becomes the return value; moves below slop or
                            // outside a gesture return false.
                            return listener.onScale(downEvent, secondDownEvent, event, focusPoint, scaleFactor);
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN:
                inProgress = true;
                secondDownEvent = MotionEvent.obtain(event);
                previousSpan = getSpan(event);
                // At 10 px or less apart the midpoint is not recomputed and the last focus stays.
                if (previousSpan > 10) {
                    calculateFocus(focusPoint, event);
                }
                if (listener != null) {
                    listener.onScaleBegin(downEvent, secondDownEvent);
                }
                // The second down is consumed whether or not a listener is set.
                return true;
            case MotionEvent.ACTION_UP:
            // Any pointer lifting, not only one of the tracked two, ends the gesture.
            case MotionEvent.ACTION_POINTER_UP:
                inProgress = false;
                if (listener != null) {
                    listener.onScaleEnd(downEvent, secondDownEvent, event);
                }
                break;
        }

        return false;
    }
    
    protected static float getSpan(MotionEvent event) {
        float spanX, spanY;

        try {
            spanX = Math.abs(event.getX(0) - event.getX(1));
            spanY = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            float x0 = MotionEventCompat.getPointerX(event, 0);
            float x1 = MotionEventCompat.getPointerX(event, 1);
            float y0 = MotionEventCompat.getPointerY(event, 0);
            float y1 = MotionEventCompat.getPointerY(event, 1);
            spanX = Math.abs(x0 - x1);
            spanY = Math.abs(y0 - y1);
        }

        // Straight-line distance: gaps of 30 and 40 px give 50.
        return (float)Math.sqrt(spanX * spanX + spanY * spanY);
    }

    protected static void calculateFocus(PointF focusPoint, MotionEvent event) {
        float focusX, focusY;

        try {
            focusX = event.getX(0) + event.getX(1);
            focusY = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            float x0 = MotionEventCompat.getPointerX(event, 0);
            float x1 = MotionEventCompat.getPointerX(event, 1);
            float y0 = MotionEventCompat.getPointerY(event, 0);
            float y1 = MotionEventCompat.getPointerY(event, 1);
            focusX = x0 + x1;
            focusY = y0 + y1;
        }
        // Midpoint of the two pointers, e.g. x 100 and 300 give 200.
        focusPoint.set(focusX / 2, focusY / 2);
    }

    public boolean isInProgress() {
        return inProgress;
    }

}
