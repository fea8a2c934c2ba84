/*
 * Serializable holder of the ids needed to play a lesson video, built from plain ids or from
 * several network models. Each constructor stores lessonId as a string and courseId, then calls
 * initVideoId. After construction videoId always equals lessonId. teachingType is never set by a
 * constructor and stays 0.
 */
package com.baidu.homework.livecommon.videocache;

import com.baidu.homework.common.net.model.v1.Getlearnlessoninfo;
import com.baidu.homework.common.net.model.v1.Lessondetail;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;

import java.io.Serializable;

/**
 * 播放视频信息
 */
public class PlayVideoInfo implements Serializable{
    public String videoId;
    public int courseId;
    public String lessonId;
    public int teachingType;

    public PlayVideoInfo(int lessonId, int courseId) {
        // These defaults are overwritten by the assignments below.
        this.videoId = "";
        this.courseId = 0;
        this.lessonId = "";
        // An int id becomes its decimal text, e.g. 123 gives "123".
        this.lessonId = lessonId + "";
        this.courseId = courseId;
        initVideoId();
    }

    public PlayVideoInfo(String lessonId, int courseId) {
        this.videoId = "";
        this.courseId = 0;
        this.lessonId = "";
        // Stored as given, so a null lessonId leaves both lessonId and videoId null.
        this.lessonId = lessonId;
        this.courseId = courseId;
        initVideoId();
    }

    public PlayVideoInfo(Studentcoursedetailv1.LessonItem info, int courseId) {
        this.videoId = "";
        this.courseId = 0;
        this.lessonId = "";
        this.courseId = courseId;
        this.lessonId = info.lessonId + "";
        initVideoId();
    }

    public PlayVideoInfo(Getlearnlessoninfo info) {
        this.videoId = "";
        this.courseId = 0;
        this.lessonId = "";
        this.courseId = info.courseId;
        this.lessonId = info.lessonId + "";
        initVideoId();
    }

    public PlayVideoInfo(Lessonvideosign info, int courseId) {
        this.videoId = "";
        this.courseId = 0;
        this.lessonId = "";
        this.courseId = courseId;
        this.lessonId = info.lessonId + "";
        initVideoId();
    }

    public PlayVideoInfo(Lessondetail info) {
        this.videoId = "";
        this.courseId = 0;
        this.lessonId = "";
        this.courseId = info.courseId;
        this.lessonId = info.lessonId + "";
        initVideoId();
    }

    private void initVideoId() {
        // Must run after lessonId is assigned, which is why each constructor calls it last.
        this.videoId = lessonId;
    }
}
