/*
 * Reaches MotionEvent's pointer action constants and per-pointer coordinates through reflection.
 * The static block fills the three constants once, at class load; getPointerX and getPointerY call
 * getX(int) and getY(int) on the given event and return -1f when no value comes back.
 */
package com.baidu.homework.livecommon.widget;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtils;

/**
 *
 * Compat for MotionEvent method
 *
 */
public class MotionEventCompat {

    public static int actionPointerDown;
    public static int actionPointerUp;
    public static int actionMask;

    static {
        try {
            actionPointerDown = (Integer)ReflectUtils.getStaticFieldValue(MotionEvent.class.getName(), "ACTION_POINTER_DOWN");
            actionPointerUp = (Integer)ReflectUtils.getStaticFieldValue(MotionEvent.class.getName(), "ACTION_POINTER_UP");
            actionMask = (Integer)ReflectUtils.getStaticFieldValue(MotionEvent.class.getName(), "ACTION_MASK");
        } catch (Exception e) {
            e.printStackTrace();
            actionPointerDown = -1;
            actionPointerUp = -1;
            actionMask = (0xff);
        }
    }

    public static float getPointerX(MotionEvent motionEvent, int pointerIndex) {
        Object r = null;
        try {
            r = ReflectUtils.invokeMethod(motionEvent, "getX", new Class[] {int.class}, new Object[] {pointerIndex});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1f is returned for a null result or, in this method, a thrown exception.
        return r != null ? (float)r : -1f;
    }

    public static float getPointerY(MotionEvent motionEvent, int pointerIndex) {
        Object r = ReflectUtils.invokeMethod(motionEvent, "getY", new Class[] {int.class}, new Object[] {pointerIndex});
        return r != null ? (float)r : -1f;
    }
}
