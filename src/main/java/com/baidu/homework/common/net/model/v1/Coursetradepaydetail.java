/*
 * Pay-detail response with course, lesson and pack lists, all starting empty, plus the int fields
 * imGroupFlag, courseType and needRealName, which default to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursetradepaydetail implements Serializable{

    public List<Coursetradepaydetail$CourseItem> course = new ArrayList<Coursetradepaydetail$CourseItem>();
    public List<Coursetradepaydetail$LessonItem> lesson = new ArrayList<Coursetradepaydetail$LessonItem>();
    public List<Coursetradepaydetail$PackListItem> packList = new ArrayList<Coursetradepaydetail$PackListItem>();
    public int imGroupFlag = 0;
    public int courseType = 0;
    public int needRealName = 0;

}
