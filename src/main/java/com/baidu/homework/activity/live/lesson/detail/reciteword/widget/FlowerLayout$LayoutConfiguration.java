/*
 * Holds the orientation given to the constructor; there is no setter, and getOrientation returns
 * it unchanged.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword.widget;

/**
 * 流式布局的排列方向: 0横排, 1竖排
 */
public class FlowerLayout$LayoutConfiguration {

    private int orientation;

    public FlowerLayout$LayoutConfiguration(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return this.orientation;
    }
}
