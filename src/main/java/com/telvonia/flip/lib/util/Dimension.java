/*
 * Mutable pair of int width and height, both zero until set; LayoutSizes fills it and returns it.
 */
package com.telvonia.flip.lib.util;

public class Dimension {
    private int width;
    private int height;

    /**
     * @return width 属性值
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return height 属性值
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
