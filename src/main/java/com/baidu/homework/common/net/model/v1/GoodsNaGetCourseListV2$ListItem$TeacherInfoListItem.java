/*
 * Serializable teacher entry with a name, a detail URL, an avatar and a long uid; the strings
 * start empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV2$ListItem$TeacherInfoListItem implements Serializable {
    public String teacherName = "";
    public String teacherDetailUrl = "";
    public String teacherAvatar = "";
    public long teacherUid = 0;
}
