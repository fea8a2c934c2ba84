/*
 * Serializable holder of type, contentText and lessonId, which default to 0, an empty string and
 * 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecourseindex$NearCourse implements Serializable {
    public int type = 0;
    public String contentText = "";
    public int lessonId = 0;
}
