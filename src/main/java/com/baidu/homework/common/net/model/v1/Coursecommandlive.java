/*
 * Reply describing one live lesson of a course. It holds the course and lesson names and ids, the
 * time text and start timestamp, the length, the assistant uid, the stream address, the teacher,
 * the class id, the status, the price and a bought flag. Every field defaults to zero or an empty
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecommandlive implements Serializable {
    /** 课程名字 */
    public String courseName = "";

    /** 课节id */
    public int lessonId = 0;

    /** 课节名字 */
    public String lessonName = "";

    /** 上课时间 */
    public String liveTime = "";

    /** 开始时间戳 */
    public int startTime = 0;

    /** 课节时长 */
    public int lessonLength = 0;

    /** 直播助教uid */
    public long assistantUid = 0;

    /** rtmp地址 */
    public String rtmpAddress = "";

    /** 老师名字 */
    public String teacherName = "";

    /** 授课班id */
    public int classId = 0;

    /** 当前课节状态 */
    public int curLessonStatus = 0;

    /** 课程价格 */
    public int price = 0;

    /** 是否购买此课程 */
    public int isBuy = 0;
}
