/*
 * Describes one enrolled course entry: course and lesson ids, start time as a long, name, int
 * course and display status codes, a live time string, teacher avatars, season name and id, grade
 * and subject ids as strings, subject name, a text start time, class type, and lesson count in
 * both text and int form. It also holds addresses for the lesson list and recorded playback, with
 * its total time. A new instance has empty strings, zeros and an empty teacher list, so no field
 * is null.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCourseList$ListItem implements Serializable {

    /**
     * 课程ID
     */
    public int courseId = 0;
    
    /**
     * 课时ID
     */
    public int lessonId = 0;
    
    /**
     * 开课时间
     */
    public long startTime = 0;
    
    /**
     * 课程名称
     */
    public String courseName = "";
    
    /**
     * 课程状态
     */
    public int courseStatus = 0;
    
    /**
     * 直播时间字符串
     */
    public String liveTimeString = "";
    
    /**
     * 老师头像+名字 数组
     */
    public List<MyCourseList$ListItem$TeacherAvatarListItem> teacherAvatarList = new ArrayList<MyCourseList$ListItem$TeacherAvatarListItem>();
    
    /**
     * 学季名称
     */
    public String seasonName = "";
    
    /**
     * 直播课显示
     */
    public int status = 0;
    
    /**
     * 学季id
     */
    public int seasonId = 0;
    
    /**
     * 年级id
     */
    public String grade = "";
    
    /**
     * 科目id
     */
    public String subject = "";
    
    /**
     * 科目名称
     */
    public String subjectOne = "";
    
    /**
     * 开课时间
     */
    public String onlineTime = "";
    
    /**
     * 班级类型
     */
    public String courseType = "";
    
    /**
     * 课时数文案
     */
    public String lessonCntFen = "";
    
    /**
     * 课时数
     */
    public int lessonCnt = 0;
    
    /**
     * 跳转课时列表
     */
    public String jmpUrlForCourseIndex = "";
    
    /**
     * 播放录播课的url
     */
    public String playUrl = "";
    
    /**
     * 录播课的总时长
     */
    public String totalTime = "";

}
