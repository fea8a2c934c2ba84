package com.baidu.homework.livecommon.widget;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Two-finger gesture callbacks: begin with both down events, each scale step with the focus point
 * and factor, and end with the event that ended it.
 */
interface ScaleGestureListener {

    boolean onScaleBegin(MotionEvent downEvent, MotionEvent secondDownEvent);

    boolean onScaleEnd(MotionEvent onEvent, MotionEvent towEvent, MotionEvent motionEvent);

    boolean onScale(MotionEvent downEvent, MotionEvent secondEvent, MotionEvent event, PointF focusPoint, float scaleFactor);

}
