package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Reply data of the server (the "data" of its JSON reply), with the fields the app reads.
 */
public class Studentcoursedetailv1$LessonItem$TestPaper implements Serializable {
    public String strTestPaper = "";
    public int isAsh = 0;

}
