/*
 * Holds one learning season's numeric id and name, defaulting to zero and an empty string.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class CourseGetCourseTab$LearnSeasonListItem implements Serializable {

    public int seasonId = 0;
    
    /**
     * 学季名字
     */
    public String seasonName = "";
}
