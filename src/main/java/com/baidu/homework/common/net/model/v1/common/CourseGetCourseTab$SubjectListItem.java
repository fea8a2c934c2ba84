/*
 * Pairs a subject's display name with its numeric id, both defaulting to empty values.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class CourseGetCourseTab$SubjectListItem implements Serializable {

    public String subjectName = "";
    
    public int subjectId = 0;
}
