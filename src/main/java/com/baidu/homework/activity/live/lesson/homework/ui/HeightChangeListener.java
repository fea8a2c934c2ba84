/*
 * Tells a listener this container's height and the clamped new material height after each resize.
 */
package com.baidu.homework.activity.live.lesson.homework.ui;

public interface HeightChangeListener {
    void onHeightChanged(int height, int newHeight);
}
