/*
 * Serializable teacher entry of a v1 course: name, avatar, detail page URL and a long id.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselistv1$ListItem$TeacherInfoListItem implements Serializable {
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherDetailUrl = "";
    public long teacherUid = 0;
}
