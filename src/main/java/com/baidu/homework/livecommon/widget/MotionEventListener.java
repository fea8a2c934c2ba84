/*
 * Callback through which a MotionEvent is passed on to an observer.
 */
package com.baidu.homework.livecommon.widget;

import android.view.MotionEvent;

public interface MotionEventListener {
    public void onMotionEvent(MotionEvent motionEvent);
}
