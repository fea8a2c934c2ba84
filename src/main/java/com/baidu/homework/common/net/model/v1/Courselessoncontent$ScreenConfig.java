/*
 * Serializable split-screen settings: an on/off switch plus avatar width and height, all
 * defaulting to zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselessoncontent$ScreenConfig implements Serializable {
    /**
     * 0--关闭  1---打开
     */
    public int splitScreenSwitch = 0;
    public int avatarWidth = 0;
    public int avatarHeight = 0;
}
