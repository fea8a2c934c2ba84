/*
 * Serializable teacher card; the uid is a long and the fan count is held as a string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindex$TeacherListItem implements Serializable {
    public String teacherImage = "";
    public long teacherUid = 0;
    public String teacherName = "";
    public String fansNum = "";
    public String teacherSubject = "";
}
