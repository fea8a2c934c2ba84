/*
 * Serializable teacher record inside a course list entry, holding the id, name, avatar variants
 * and a teacherExt string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselist$ListItem$TeacherInfoItem implements Serializable {
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherAvatarPid = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
}
