/*
 * Serializable entry of Coursedetailv1.lesson with an int lessonId, two strings, and long
 * startTime and stopTime values starting at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursedetailv1$LessonItem implements Serializable {
    public int lessonId = 0;
    public String lessonName = "";
    public String lessonTime = "";
    public long startTime = 0;
    public long stopTime = 0;
}
