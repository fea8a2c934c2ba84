/*
 * Extends the platform layout params with four position values. setPosition stores all four at
 * once and the getters return them. Each value is 0 until setPosition is called.
 */
package com.baidu.homework.activity.live.lesson.detail.reciteword.widget;

import android.view.ViewGroup;

/**
 * 流式布局中子View的尺寸: length沿排列方向, thickness与之垂直, spacing是与前一个的间距
 */
public class FlowerLayout$LayoutParams extends ViewGroup.LayoutParams {

    private int length;
    private int thickness;
    private int spacingLength;
    private int spacingThickness;

    /**
     * Only width and height go to ViewGroup.LayoutParams; the position values are set separately.
     */
    public FlowerLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Overwrites all four values together, so a caller that changes one must pass the other three
     * again.
     */
    public void setPosition(int length, int thickness, int spacingLength, int spacingThickness) {
        this.length = length;
        this.thickness = thickness;
        this.spacingLength = spacingLength;
        this.spacingThickness = spacingThickness;
    }

    public int getLength() {
        return this.length;
    }

    public int getThickness() {
        return this.thickness;
    }

    public int getSpacingLength() {
        return this.spacingLength;
    }

    public int getSpacingThickness() {
        return this.spacingThickness;
    }
}
