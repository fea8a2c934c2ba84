/*
 * Holds one recommended course row of the lesson detail list.
 * LessonItemConvertHelper.convert2ListItem fills it by serialising the network model's recommended
 * course entry with Gson and reading that JSON back into this class. Values land only in fields
 * whose names match, and the others keep the defaults below.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessionDetailItem$ListItem implements Serializable {
    /**
     * Unlike the other fields, it has no initializer, so it stays null when the converted JSON has
     * no courseDetailUrl.
     */
    public String courseDetailUrl;
    public int courseId = 0;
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
    public long teacherId = 0;
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherAvatarPid = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
    public String teacherSchool = "";
    /**
     * The list and nested fields use the network model's own types, so Gson copies their contents
     * structurally. Initialising them keeps them non-null when the source omits them.
     */
    public List<Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem.TeacherInfoListItem> teacherInfoList = new ArrayList();
    public int leftStudentNum = 0;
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
    public Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem.AssistantInfo assistantInfo = new Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem.AssistantInfo();
    public long assistantUid = 0;
    public List<Studentcoursedetailv1.RecomCourseInfo.ChapterRecCourseListItem.DiscountItem> discount = new ArrayList();
    public LessionDetailItem$ListItem$StatusInfo statusInfo = new LessionDetailItem$ListItem$StatusInfo();
}
