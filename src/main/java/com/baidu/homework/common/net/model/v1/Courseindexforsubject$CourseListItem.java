/*
 * One course entry in the subject index. It holds ids, flags, prices and registration data,
 * teacher data as single fields and as a list, discounts, and nested assistant and status objects.
 * All members start non-null, so readers need no null checks.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject$CourseListItem implements Serializable {
    public int courseId = 0;
    public int isHighquality = 0;
    public int isOnline = 0;
    public String courseName = "";
    public Courseindexforsubject$CourseListItem$AssistantInfo assistantInfo = new Courseindexforsubject$CourseListItem$AssistantInfo();
    /**
     * This top-level assistantUid is separate from assistantInfo.assistantUid; nothing here keeps
     * the two in sync.
     */
    public long assistantUid = 0;
    public int originPrice = 0;
    public String grade = "";
    public String subject = "";
    public String subjectOne = "";
    public String tagName = "";
    public int stopViewTime = 0;
    public String onlineTime = "";
    public long teacherId = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    /**
     * Both price and originPrice are ints, unlike the string price in the card list.
     */
    public int price = 0;
    public int registerStudentNum = 0;
    public String studentCntDesc = "";
    public int registerStop = 0;
    public int registerStatus = 0;
    public String registerToStartTime = "";
    public String registerToStopTime = "";
    /**
     * These registration times are ints, while registerToStartTime and registerToStopTime above
     * are strings; the two kinds are filled independently.
     */
    public int registerStartTime = 0;
    public int registerStopTime = 0;
    public int isReg = 0;
    public int ifFull = 0;
    public int isStop = 0;
    public int courseType = 0;
    public String feature = "";
    /**
     * The teacher list sits beside the single teacherId and teacherName fields; the code does not
     * link the two.
     */
    public List<Courseindexforsubject$CourseListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<Courseindexforsubject$CourseListItem$TeacherInfoListItem>();
    public List<Courseindexforsubject$CourseListItem$DiscountItem> discount = new ArrayList<Courseindexforsubject$CourseListItem$DiscountItem>();
    public Courseindexforsubject$CourseListItem$StatusInfo statusInfo = new Courseindexforsubject$CourseListItem$StatusInfo();
}
