package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * One task in the list. Nested objects start non-null, so reads need no null check unless
 * reassigned.
 */
public class Studenttasklist$TaskListItem implements Serializable {
    public String taskTitle = "";//小标题
    public int taskType = 0;//任务类型
    public long startTime = 0;//上课时间
    public long stopTime = 0;//下课时间
    public String courseName = "";//课程名称
    public String lessonName = "";//课次名称
    public int courseId = 0;//课程ID
    public int lessonId = 0;//课次ID
    public String lessonIndexTitle = "";//课次标题
    public String teacherName = "";//老师名称
    public String teacherAvatar = "";//老师头像
    public String video = "";//视频url
    public String videoPlayKey = "";//视频偏移key
    /**
     * Its shape follows Lessondetail$ScreenConfig.
     */
    public Lessondetail$ScreenConfig screenConfig = new Lessondetail$ScreenConfig();//拆屏配置
    public String lessonDescription = "";//课程描述
    public int homeworkRate = 0;//作业提交率
    public String buttonTitle = "";//按钮提示
    public String lessonTime = "";//上课时间点
    public int lessonVideoEncode = 0;//文件编码
    /**
     * A long, so sizes past 2147483647 bytes (about 2 GiB) still fit.
     */
    public long downloadVideoByte = 0;//可下载的文件大小
    public long videoExpire = 0;//视频过期时间
    public int videoExpireFlag = 0;//视频过期标识
    public Studenttasklist$TaskListItem$HomeworkInfoNew homeworkInfoNew = new Studenttasklist$TaskListItem$HomeworkInfoNew();//作业信息
}
