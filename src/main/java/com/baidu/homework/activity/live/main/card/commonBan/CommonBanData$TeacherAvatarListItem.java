/*
 * Serializable teacher entry; unlike the other fields, teacherDetailUrl has no initializer and
 * starts null.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CommonBanData$TeacherAvatarListItem implements Serializable {
    public String teacherAvatar = "";
    public String teacherDetailUrl;
    public String teacherName = "";
    public long teacherUid = 0;
}
