/*
 * Screen-split settings: a split switch and a width and height, each defaulting to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Studenttasklist$TaskListItem$ScreenConfig implements Serializable {
    public int splitScreenSwitch = 0;//拆屏
    public int avatarWidth = 0;//老师宽
    public int avatarHeight = 0;//老师高
}
