/*
 * Serializable pointer to one course and lesson, with an integer type and a content text.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindex$NearCourse implements Serializable {
    public int type = 0;
    public String contentText = "";
    public int lessonId = 0;
    public int courseId = 0;
}
