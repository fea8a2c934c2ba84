package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class GoodsCourseindexv4$TeacherShowBlock$TeacherListItem implements Serializable {
    public String fr = "";
    public int hasIcon = 0;
    public String lastfrom = "";
    public String subject = "";
    public String teacherAvatar = "";
    public String teacherDesc = "";
    public String teacherName = "";
    public String teacherSayDesc = "";
    public long teacherUid = 0;
}
