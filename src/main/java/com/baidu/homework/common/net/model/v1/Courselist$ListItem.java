/*
 * One course entry in a course list response. It covers identity, display text, teacher details,
 * seat and price counts, registration state and discount badges. Fields default to empty strings
 * or zero, and both lists start empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselist$ListItem implements Serializable {
    public int courseId = 0;
    public int isHighquality = 0;
    public String courseImg = "";
    public String courseName = "";
    public String grade = "";
    public String subject = "";
    public String subjectOne = "";
    public String onlineTime = "";
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherAvatarPid = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    /**
     * The flat teacher fields above and this list are stored separately, and nothing here keeps
     * them consistent with each other.
     */
    public List<Courselist$ListItem$TeacherInfoItem> teacherInfo = new ArrayList<>();
    public int leftStudentNum = 0;
    public int price = 0;

    public String leftTime = "";
    public int registerStop = 0;
    public int isReg = 0;
    public int lessonCnt = 0;
    public int difficult = 0;
    public int registerStudentNum = 0;
    public int courseType = 0;
    public String feature = "";
    public int ifFull = 0;
    public int isStop = 0;
    public int isOnline = 0;
    public int registerStatus = 0;
    public String registerToStartTime = "";
    public String registerToStopTime = "";
    public int registerStartTime = 0;
    public int registerStopTime = 0;
    public String tagName = "";
    public int stopViewTime = 0;
    /**
     * Badges appear in list order. The list starts empty rather than null.
     */
    public List<Courselist$ListItem$DiscountItem> discount = new ArrayList<>();
}
