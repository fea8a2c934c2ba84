/*
 * Callback given the new and previous horizontal and vertical scroll offsets.
 */
package com.baidu.homework.livecommon.widget;

public interface ScrollChangeListener {
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
