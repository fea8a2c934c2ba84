/*
 * Holds an image address plus its width and height, defaulting to an empty string and zeros.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class CourseGetCourseTab$CourseTypeImg implements Serializable {

    public String imgUrl = "";
    
    /**
     * 宽度
     */
    public int width = 0;
    
    /**
     * 高度
     */
    public int height = 0;
}
