package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * One cached lesson of the reply, with the course it belongs to.
 */
public class GetUserCacheList$LessonItem implements Serializable {
    public String lessonId = "";
    public int courseId = 0;
    public String courseName = "";
    public String courseTag = "";
}
