package com.baidu.homework.common.photo.core;

import android.view.MotionEvent;

/**
 * Motion Event Listener
 * 
 */
public interface TouchEventListener {

    /**
     * @param event MotionEvent
     */
    public void onMotion(MotionEvent event);
}
