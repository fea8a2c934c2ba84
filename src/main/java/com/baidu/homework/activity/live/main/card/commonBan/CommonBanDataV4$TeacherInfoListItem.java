/*
 * Serializable teacher entry for CommonBanDataV4; fields start as non-null strings and zero.
 */
package com.baidu.homework.activity.live.main.card.commonBan;

import java.io.Serializable;

public class CommonBanDataV4$TeacherInfoListItem implements Serializable {
    public String teacherAvatar = "";
    public String teacherName = "";
    public long teacherUid = 0;
}
