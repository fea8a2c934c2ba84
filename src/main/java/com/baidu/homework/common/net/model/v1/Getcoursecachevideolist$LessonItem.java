/*
 * One lesson in the cached-video response: ids, names, play and download URLs with expiry data,
 * and a split-screen config. Every field starts at 0, an empty string or a new ScreenConfig, so a
 * freshly built item has no null fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Getcoursecachevideolist$LessonItem implements Serializable {
    /**
     * 课次id
     */
    public int lessonId = 0;
    /**
     * 课次名称
     */
    public String lessonName = "";
    /**
     * 上课顺序标记
     */
    public int lessonIndex = 0;
    /**
     * 默认视频地址
     */
    public String lessonVideo = "";
    /**
     * 下载视频地址
     */
    public String downloadVideo = "";
    /**
     * 下载视频的失效时间
     */
    public long videoExpire = 0;
    /**
     * 视频文件大小
     */
    public int downloadVideoByte = 0;
    /**
     * 播放key
     */
    public String videoPlayKey = "";
    /**
     * 失效类型  0默认不过期  1失效;
     */
    public int videoExpireFlag = 0 ;
    /**
     *回放地址
     */
    public String jmpUrlForPlayback = "";
    /**
     *课程主页地址
     */
    public String jmpUrlForCourseIndex = "";
    /**
     * 分屏信息
     */
    public Getcoursecachevideolist$LessonItem$ScreenConfig screenConfig  = new Getcoursecachevideolist$LessonItem$ScreenConfig () ;
}
