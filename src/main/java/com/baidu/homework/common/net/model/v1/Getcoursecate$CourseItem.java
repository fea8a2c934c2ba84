package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 可选课程列表
 */
public class Getcoursecate$CourseItem implements Serializable {
    /**
     * 可选课程编号
     */
    public int courseId = 0;
    /**
     * 可选课程名称
     */
    public String courseName = "";
}
