package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Lessondetail implements Serializable {
    public int lessonId = 0;
    public int courseId = 0;
    public String afterClass = "";
    public String downloadVideo = "";
    public String examInfo = "";
    public String examSurver = "";
    public String finishLecturePdf = "";
    public String jmpUrlForPlayback = "";
    public String lessonAttached = "";
    public String lessonReport = "";
    public int lessonStartTime = 0;
    public String lessonVideo = "";
    public String preClass = "";
    public String status = "";
    public int surverSwitch = 0;
    public long videoExpire = 0;
    public int videoExpireFlag = 0;
    public int canReview = 0;
    public String courseName = "";
    public String courseTag = "";
    public int downloadVideoByte = 0;
    public String fbResponse = "";
    public int hasReview = 0;
    public String homeworkContent = "";
    public String homeworkRateDesc = "";
    public int isWord = 0;
    public String jmpUrlForCourseIndex = "";
    public String jmpUrlForLiveTest = "";
    public String jmpUrlForPreClssTest = "";
    public int lessonIndex = 0;
    public String lessonName = "";
    public String lessonTime = "";
    public int newHomeworkStatus = 0;
    public String teacherDetailUrl = "";
    public String teacherName = "";
    public long teacherUid = 0;
    public String testPaper = "";
}
