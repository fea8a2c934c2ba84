/*
 * A course id and name pair from the flat course list in Coursecategory.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecategory$CourseItem implements Serializable {
    /** 课程Id */
    public int courseId = 0;

    /** 课程名字 */
    public String courseName = "";
}
