/*
 * Holds one lesson row of the lesson detail list as a serializable copy of the network model's
 * lesson entry. LessonItemConvertHelper fills it with Gson by writing the network object to JSON
 * and reading it back into this class. Fields are matched by name, and any field missing from that
 * JSON keeps the default set here. convert2StuVi runs the same round trip the other way.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1$LessonItem$ExamInfo;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1$LessonItem$HomeworkInfoNew;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1$LessonItem$ScreenConfig;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1$LessonItem$TestPaper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessionDetailItem$LessonItem implements Serializable {
    public int lessonId = 0;
    public int videoPlayStatus = 0;
    public String lessonName = "";
    public String lessonAttached = "";
    /**
     * Starts as an empty list rather than null, so code reading a converted item can iterate it
     * even when the source JSON had no image list.
     */
    public List<Studentcoursedetailv1.LessonItem.LessonImgListItem> lessonImgList = new ArrayList();
    public String teacherName = "";
    public String lessonTime = "";
    public int lessonStartTime = 0;
    public long lessonStopTime = 0;
    public String lessonVideo = "";
    public String videoPlayKey = "";
    public String lessonNote = "";
    public String status = "";
    public int deleted = 0;
    public String report = "";
    public int hasReview = 0;
    public int canReview = 0;
    public String fbResponse = "";
    public String starInfo = "";
    public String homework = "";
    /**
     * The nested objects are created up front for the same reason, because Gson keeps the
     * initializer's value when the key is absent.
     */
    public Studentcoursedetailv1$LessonItem$HomeworkInfoNew homeworkInfoNew = new Studentcoursedetailv1$LessonItem$HomeworkInfoNew();
    public String restartTime = "";
    public String downloadVideo = "";
    public long videoExpire = 0;
    public int downloadVideoByte = 0;
    public int lessonVideoEncode = 0;
    public int videoExpireFlag = 0;
    public int packType = 0;
    public Studentcoursedetailv1$LessonItem$ExamInfo examInfo = new Studentcoursedetailv1$LessonItem$ExamInfo();
    public Studentcoursedetailv1$LessonItem$ScreenConfig screenConfig = new Studentcoursedetailv1$LessonItem$ScreenConfig();
    public Studentcoursedetailv1$LessonItem$TestPaper testPaper = new Studentcoursedetailv1$LessonItem$TestPaper();
}
