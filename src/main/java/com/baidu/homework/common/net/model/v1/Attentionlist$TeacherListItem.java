/*
 * One followed-teacher entry in Attentionlist.teacherList. Its string fields start empty and
 * teacherUid starts at 0, so a new instance holds no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Attentionlist$TeacherListItem implements Serializable {
    public long teacherUid = 0; // 老师uid
    public String teacherDetailUrl = ""; // 老师主页url
    public String teacherName = ""; // 老师名字
    public String subject = ""; // 科目
    public String teacherAvatar = ""; // 头像
    public String classTime = "";
    public String starCnt = "";
    public String favRate = ""; // 好评率
}
