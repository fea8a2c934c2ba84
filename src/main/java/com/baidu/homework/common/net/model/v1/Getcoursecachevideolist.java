/*
 * Response of the cached-video request: course id, name and tag plus a lesson list that starts as
 * an empty ArrayList rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Getcoursecachevideolist implements Serializable {
    /**
     * 课程id
     */
    public int courseId = 0;
    /**
     * 课程名称
     */
    public String courseName = "";
    /**
     * 课程标签
     */
    public String courseTag = "";

    public List<Getcoursecachevideolist$LessonItem> lesson = new ArrayList<Getcoursecachevideolist$LessonItem>();
}
