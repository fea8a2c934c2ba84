package com.baidu.homework.common.photo.core;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 
 * 双指缩放处理监听器。
 */
interface ScaleListener {
    /**
     * 当触摸屏幕上的第二个点时触发
     */
    boolean onPointersDown(MotionEvent down, MotionEvent pointerDown);

    /**
     * 当缩放操作发生时触发
     */
    boolean onScale(MotionEvent down, MotionEvent pointerDown, MotionEvent moveEvent, PointF focusPoint, float factor);

    /**
     * 当任何一个点删除屏幕
     */
    boolean onPointersUp(MotionEvent downEvent, MotionEvent pointerDown, MotionEvent moveEvent);
}
