/*
 * Serializable course entry for the V2 list. It holds a course id, an image, a name, grade and
 * subject labels, one main teacher's fields, a teacher list, enrollment counts, prices, and
 * registration times as both ints and strings. It also nests assistant, discount and status parts.
 * The lists and nested objects are created at construction, so none of them starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaGetCourseListV2$ListItem implements Serializable {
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
     * These single-teacher fields sit beside teacherInfoList, and nothing here keeps the two in
     * step.
     */
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherAvatarPid = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    public String teacherSchool = "";
    public List<GoodsNaGetCourseListV2$ListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<GoodsNaGetCourseListV2$ListItem$TeacherInfoListItem>();
    public int leftStudentNum = 0;
    /**
     * Prices are plain ints here, while statusInfo carries its price as a string.
     */
    public int price = 0;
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
    public GoodsNaGetCourseListV2$ListItem$AssistantInfo assistantInfo = new GoodsNaGetCourseListV2$ListItem$AssistantInfo();
    /**
     * A uid also exists inside assistantInfo; the two fields are independent and may differ.
     */
    public long assistantUid = 0;
    public List<GoodsNaGetCourseListV2$ListItem$DiscountItem> discount = new ArrayList<GoodsNaGetCourseListV2$ListItem$DiscountItem>();
    public GoodsNaGetCourseListV2$ListItem$StatusInfo statusInfo = new GoodsNaGetCourseListV2$ListItem$StatusInfo();
}
