/*
 * Serializable description of a lesson to play, built from several network models or from raw ids.
 * Every constructor stores the course id and the lesson id as a string, then sets videoId to the
 * same value as lessonId. teachingType stays 0 unless a caller sets it afterwards.
 */
package com.baidu.homework.activity.live.lesson.videocache;

import com.baidu.homework.common.net.model.v1.Getlearnlessoninfo;
import com.baidu.homework.common.net.model.v1.Lessondetail;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;

import java.io.Serializable;

public class PlayVideoInfo implements Serializable{
    public int courseId = 0;
    public String lessonId = "";
    public String videoId = "";
    public int teachingType;

    public PlayVideoInfo(int lessonId, int courseId) {
        // Concatenating an int with "" gives its decimal string, so 42 becomes "42" and 0 becomes
        // "0".
        this.lessonId = lessonId + "";
        this.courseId = courseId;

        initVideoId();
    }

    public PlayVideoInfo(Getlearnlessoninfo info) {
        this.courseId = info.courseId;
        this.lessonId = info.lessonId + "";
        initVideoId();
    }

    public PlayVideoInfo(Lessondetail detailInfo) {
        this.courseId = detailInfo.courseId;
        this.lessonId = detailInfo.lessonId + "";
        initVideoId();
    }

    public PlayVideoInfo(Studentcoursedetailv1.LessonItem item, int courseId) {
        // In this constructor and the Lessonvideosign one, the course id comes from the argument
        // rather than from the model.
        this.courseId = courseId;
        this.lessonId = item.lessonId + "";

        initVideoId();
    }

    public PlayVideoInfo(String lessonId, int courseId) {
        // The string is kept as given, so a null lessonId also makes videoId null.
        this.lessonId = lessonId;
        this.courseId = courseId;
        initVideoId();
    }

    public PlayVideoInfo(Lessonvideosign signInfo, int courseId) {
        this.courseId = courseId;
        this.lessonId = signInfo.lessonId + "";
        initVideoId();
    }

    /**
     * videoId copies lessonId only at construction; changing lessonId later does not update it.
     */
    private void initVideoId() {
        this.videoId = lessonId;
    }
}
