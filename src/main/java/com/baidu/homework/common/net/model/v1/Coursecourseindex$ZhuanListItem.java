/*
 * Serializable record for one Coursecourseindex.zhuanList entry, holding course, registration and
 * teacher fields plus two nested lists. Every field has an initializer, so a newly built instance
 * has 0 for numbers and empty strings and empty lists rather than nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecourseindex$ZhuanListItem implements Serializable {
    public int courseId = 0;
    public int isHighquality = 0;
    public int isOnline = 0;
    public String courseName = "";
    /**
     * registerStartTime and registerStopTime are ints, while registerToStartTime and
     * registerToStopTime further down are strings.
     */
    public int registerStartTime = 0;
    public int registerStopTime = 0;
    public int isReg = 0;
    public int ifFull = 0;
    public int isStop = 0;
    public String grade = "";
    public String subject = "";
    public String subjectOne = "";
    public String onlineTime = "";
    public long teacherId = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    /**
     * Holds TeacherInfoItem entries alongside the single-teacher fields above.
     */
    public List<Coursecourseindex$ZhuanListItem$TeacherInfoItem> teacherInfo = new ArrayList<>();
    public int price = 0;
    public int registerStudentNum = 0;
    public int registerStop = 0;
    public int courseType = 0;
    public String feature = "";
    public int registerStatus = 0;
    public String registerToStartTime = "";
    public String registerToStopTime = "";
    public String tagName = "";
    public List<Coursecourseindex$ZhuanListItem$DiscountItem> discount = new ArrayList<>();
}
