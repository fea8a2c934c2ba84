package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Studentindexnew$CourseListItem implements Serializable {
    public int courseId = 0;
    public int hasVideo = 0;
    public String homeworkContent = "";
    public String jmpUrlForPlayback = "";
    public int lessonId = 0;
    public String lessonName = "";
    public int lessonType = 0;
    public int newHomeworkStatus = 0;
    public String onlineTime = "";
    public String restartTime = "";
    public long startTime = 0;
    public String tag = "";
    public int videoExpireFlag = 0;
    public long videoExpireTime = 0;
}
