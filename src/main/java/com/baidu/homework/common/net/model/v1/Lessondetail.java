/*
 * Holds a lesson's detail as returned for Lessondetail$Input: ids, names, times, video and PDF
 * links, jump URLs and flags, plus three nested groups for exercises, an in-class test and test
 * papers. Each field starts at 0, an empty string or a fresh nested object, so a newly built
 * instance has no null members.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Lessondetail implements Serializable {
    public int lessonId = 0;
    public int courseId = 0;
    /**
     * afterClass and preClass share the Exercise type, but each has its own instance.
     */
    public Exercise afterClass = new Exercise();
    public String downloadVideo = "";
    public ExamInfo examInfo = new ExamInfo();
    /**
     * examSurver and testPaper are both TestPaper but separate objects, so filling one leaves the
     * other at its defaults.
     */
    public TestPaper examSurver = new TestPaper();
    public String finishLecturePdf = "";
    public String jmpUrlForPlayback = "";
    public String lessonAttached = "";
    public String lessonReport = "";
    public int lessonStartTime = 0;
    public String lessonVideo = "";
    public Exercise preClass = new Exercise();
    public String status = "";
    public int surverSwitch = 0;
    /**
     * videoExpire and teacherUid are long where the other numbers are int, so they hold values
     * beyond the int range.
     */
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
    public TestPaper testPaper = new TestPaper();

    /** 课前预习 / 课后练习 */
    public static class Exercise implements Serializable {
        public int isShow = 0;
        public int isRecord = 0;
    }

    /** 堂堂测 */
    public static class ExamInfo implements Serializable {
        public int status = 0;
        public String examUrl = "";
    }

    /** 试卷 / 摸底测 */
    public static class TestPaper implements Serializable {
        public String strTestPaper = "";
        public String strTestName = "";
        public int isAsh = 0;
        public int isShowPlayBack = 0;
        public String playbackStr = "";
    }
}
