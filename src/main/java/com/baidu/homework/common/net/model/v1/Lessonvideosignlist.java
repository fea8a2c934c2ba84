/*
 * Lesson list for playback: a lessonId plus a list of LessonlistItem, with the list starting empty
 * rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取回放视频课程列表
 */
public class Lessonvideosignlist implements java.io.Serializable {

    public int lessonId = 0;

    public List<Lessonvideosignlist$LessonlistItem> lessonlist = new ArrayList<Lessonvideosignlist$LessonlistItem>();

}
