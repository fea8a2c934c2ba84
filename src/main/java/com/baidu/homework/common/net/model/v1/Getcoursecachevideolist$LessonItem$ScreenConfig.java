/*
 * Split-screen settings of a lesson: a switch plus avatar width and height, all defaulting to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Getcoursecachevideolist$LessonItem$ScreenConfig implements Serializable {
    //分屏信息
    public int splitScreenSwitch = 0 ;
    public int avatarWidth = 0 ;
    public int avatarHeight = 0 ;
}
