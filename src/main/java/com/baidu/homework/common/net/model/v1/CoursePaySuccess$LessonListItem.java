package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CoursePaySuccess$LessonListItem implements Serializable {

    /**
     * 课节id
     */
    public int lessonId = 0;

    /**
     * 课节名称
     */
    public String lessonName = "";

    /**
     * 课节开始时间（时间戳）
     */
    public long startTime = 0;

    /**
     * 课节结束时间（时间戳）
     */
    public long stopTime = 0;

}// end: public class CoursePaySuccess$LessonListItem
