/*
 * One course entry in StudentCollectList; numeric fields start at zero and text fields at empty
 * strings, so none starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class StudentCollectList$CourseListItem implements Serializable {
    public int courseId = 0;
    public String courseName = "";
    public String type = "";
    public String onlineTime = "";
    public long teacherUid = 0;
    public String teacherName = "";
    public String teacherAvatar = "";
    public int price = 0;
    public int status = 0;
}
