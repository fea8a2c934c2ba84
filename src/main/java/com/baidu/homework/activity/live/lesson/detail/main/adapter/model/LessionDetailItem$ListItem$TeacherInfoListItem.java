/*
 * Serializable holder for one teacher's name, avatar and uid, defaulting to empty strings and
 * zero.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import java.io.Serializable;

public class LessionDetailItem$ListItem$TeacherInfoListItem implements Serializable {
    public String teacherName = "";
    public String teacherAvatar = "";
    public long teacherUid = 0;
}
