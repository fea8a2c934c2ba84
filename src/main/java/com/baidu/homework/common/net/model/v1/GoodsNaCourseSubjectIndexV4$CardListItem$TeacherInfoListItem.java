/*
 * Serializable teacher entry holding an avatar, a name and a long uid, which default to empty
 * strings and zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaCourseSubjectIndexV4$CardListItem$TeacherInfoListItem implements Serializable {
    public String teacherAvatar = "";
    public String teacherName = "";
    public long teacherUid = 0;
}
