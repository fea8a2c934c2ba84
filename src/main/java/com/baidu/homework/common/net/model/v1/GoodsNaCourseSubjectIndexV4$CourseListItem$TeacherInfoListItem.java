/*
 * Serializable teacher entry holding a uid, a name and an avatar; the inline notes give the
 * meaning of each field.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaCourseSubjectIndexV4$CourseListItem$TeacherInfoListItem implements Serializable {
    public long teacherUid = 0;  // 老师uid
    public String teacherName = "";   // 老师姓名
    public String teacherAvatar = "";  // 老师头像
}
