/*
 * One course entry in a v1 course list response. It extends the older list item with detail page
 * URLs, an original price, a student count description, and assistant and status sub-objects.
 * Every field starts as an empty string, zero, an empty list or a new nested instance, so a newly
 * constructed entry has no null references.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselistv1$ListItem implements Serializable {
    public int courseId = 0;
    public String courseDetailUrl = "";
    public int isHighquality = 0;
    public int isOnline = 0;
    public String courseImg = "";
    public String courseName = "";
    public String grade = "";
    public String subject = "";
    public String subjectOne = "";
    public int stopViewTime = 0;
    public String tagName = "";
    public String onlineTime = "";
    /**
     * teacherId and teacherUid are both long fields with no link between them in this class.
     * Reading one does not imply the other is set.
     */
    public long teacherId = 0;
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherAvatarPid = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    public String teacherSchool = "";
    public List<Courselistv1$ListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<>();
    public int leftStudentNum = 0;
    public int price = 0;
    /**
     * Kept beside the int price, so a display can compare the two values.
     */
    public int originPrice = 0;
    public String leftTime = "";
    public int registerStop = 0;
    public int isReg = 0;
    public int lessonCnt = 0;
    public int difficult = 0;
    public int registerStudentNum = 0;
    public String studentCntDesc = "";
    public int courseType = 0;
    public String feature = "";
    public int ifFull = 0;
    public int isStop = 0;
    public int registerStatus = 0;
    public int registerStartTime = 0;
    public int registerStopTime = 0;
    public String registerToStartTime = "";
    public String registerToStopTime = "";
    /**
     * Created along with the entry, so isShow reads as zero until filled. The separate
     * assistantUid below is not synchronized with this object's assistantUid.
     */
    public Courselistv1$ListItem$AssistantInfo assistantInfo = new Courselistv1$ListItem$AssistantInfo();
    public long assistantUid = 0;
    public List<Courselistv1$ListItem$DiscountItem> discount = new ArrayList<>();
    /**
     * Created along with the entry, so its show flag reads as zero and its countdown as zero by
     * default.
     */
    public Courselistv1$ListItem$StatusInfo statusInfo = new Courselistv1$ListItem$StatusInfo();
}
