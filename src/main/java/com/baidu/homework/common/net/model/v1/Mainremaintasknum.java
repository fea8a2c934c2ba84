/*
 * Serializable remaining-task response; the counts and the display flag default to zero, and the
 * URL defaults to an empty string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Mainremaintasknum implements Serializable {
    //剩余任务数
    public int taskNum = 0;
    //剩余学分数
    public int credits = 0;
    //是否展示老师评语
    public int showTeacherTalk = 0;
    //老师评论跳转url
    public String teacherTalkUrl = "";
}
