/*
 * Holds one teacher of a course list entry: a name, an avatar address and a uid, which default to
 * empty or zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CourseGetCourseList$ListItem$TeacherInfoListItem implements Serializable {

    /**
     * 老师姓名
     */
    public String teacherName = "";

    /**
     * 老师头像全量地址
     */
    public String teacherAvatar = "";

    /**
     * 老师uid
     */
    public long teacherUid = 0;

}// end: public class CourseGetCourseList$ListItem$TeacherInfoListItem
