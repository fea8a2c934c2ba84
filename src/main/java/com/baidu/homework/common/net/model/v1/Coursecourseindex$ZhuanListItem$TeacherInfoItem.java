/*
 * Serializable entry of ZhuanListItem.teacherInfo with a long teacherUid starting at 0 and five
 * teacher strings starting empty, so a new instance has no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecourseindex$ZhuanListItem$TeacherInfoItem implements Serializable {
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public String teacherAvatarPid = "";
    public String teacherHalfavatar = "";
    public String teacherExt = "";
}
