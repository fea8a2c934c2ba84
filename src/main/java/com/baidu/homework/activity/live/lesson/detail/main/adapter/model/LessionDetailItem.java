/*
 * One row of the course page list; lessionType chooses which of the other fields that row uses.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

/**
 * 课程主页列表的一行: lessionType 1是课时(lessonItem), 2是推荐课的标题(lessionTag), 3是推荐课(listItem)
 */
public class LessionDetailItem {
    public int lessionType;
    public String lessionTag;
    public LessionDetailItem$LessonItem lessonItem;
    public LessionDetailItem$ListItem listItem;
}
