/*
 * Serializable teacher entry with a long uid, a name and an avatar, which default to zero and
 * empty strings.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV3$ListItem$TeacherInfoListItem implements Serializable {
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
}
