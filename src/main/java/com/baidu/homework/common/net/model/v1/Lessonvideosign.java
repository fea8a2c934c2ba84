/*
 * Playback sign-in model for one lesson: lesson and course names, a list of sign-in entries with
 * pictures, screen settings, and several video URLs and play flags. signlist and screenConfig are
 * created at declaration, so neither is null on a new instance. videoExpire is a long, while the
 * related videoExpireFlag and videoPlayStatus are ints and status is a String.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取回放视频签到信息
 */
public class Lessonvideosign implements java.io.Serializable {

    public int lessonId = 0;

    public String lessonName = "";

    public List<Lessonvideosign$SignlistItem> signlist = new ArrayList<Lessonvideosign$SignlistItem>(); //签到图片数据链表

    public Lessonvideosign$ScreenConfig screenConfig = new Lessonvideosign$ScreenConfig();

    public String downloadVideo = "";    //回放视频地址

    public long videoExpire = 0;  //视频过期时间

    public int videoExpireFlag = 0;

    public String lessonVideo = "";  //老师教学视频地址

    public String courseName = "";  //课程名称

    public int videoPlayStatus = 0;

    public String status = "";

    public int lessonVideoEncode = 0;

    public String videoPlayKey = "";

    public String novideotoast = "";

}
