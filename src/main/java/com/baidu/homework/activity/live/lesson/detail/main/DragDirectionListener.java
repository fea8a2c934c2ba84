/*
 * Callback pair that PullDragListener uses to report the sign of a pull offset.
 */
package com.baidu.homework.activity.live.lesson.detail.main;

/**
 * 拖动方向监听
 */
public interface DragDirectionListener {
    void onDragDown();
    void onDragUp();
}
