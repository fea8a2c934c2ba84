/*
 * Describes a guide course with one teacher record, a play address, a duration kept as a string, a
 * name and a corner tag, all non-null by default.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class GuideCourse implements Serializable {

    /**
     * 老师数据
     */
    public GuideCourse$TeacherDataList teacherDataList = new GuideCourse$TeacherDataList();
    
    /**
     * 播放地址
     */
    public String playUrl = "";
    
    /**
     * 课程时长
     */
    public String totalTime = "";
    
    /**
     * 课程名称
     */
    public String courseName = "";
    
    /**
     * 角标
     */
    public String tag = "";
}
