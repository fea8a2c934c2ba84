package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CourseGetCourseList$ListItem$AssistantInfo implements Serializable {

    /**
     * 1：显示；0：不显示
     */
    public int isShow = 0;

    /**
     * 课程助教uid
     */
    public long assistantUid = 0;

    /**
     * 课程助教姓名
     */
    public String assistantName = "";

    /**
     * 助教给学生账号可接待数
     */
    public int assistantLeftCnt = 0;

    /**
     * 助教给学生账号可接待数文案
     */
    public String assistantLeftCntDesc = "";

}// end: public class CourseGetCourseList$ListItem$AssistantInfo
