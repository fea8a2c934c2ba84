/*
 * Serializable teacher entry with a name, an avatar string and a long uid.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindexforsubject$CourseListItem$TeacherInfoListItem implements Serializable {
    public String teacherName = "";
    public String teacherAvatar = "";
    public long teacherUid = 0;
}
