/*
 * Serializable record for one lesson in a week's schedule, grouped into lists by
 * WeekCourseListItem. Every string defaults to empty and every number to zero. Callers can
 * therefore read any field without null checks, even when the source data leaves it out.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class WeekCourseListItem$CourseListItem implements Serializable {
	public int courseId = 0;//"主课程id"
	public String courseName = "";//"课程名称"
	public int lessonId = 0;//"课程实例id"
	/**
	 * Stored as a long, while onlineTime is a separate String; nothing here keeps the two
	 * consistent.
	 */
	public long startTime = 0;//"上课时间"
	public String lessonName = "";//"课程实例名称"
	public String restartTime = "";
	public int lessonType = 0;//"课程类型:0线上课；1线下课"
	public String onlineTime = "";//"上课时间"
	public int hasVideo = 0;//"是否录制视频:0，未录制；1，已录制"
	public long videoExpireTime = 0;//"视频过期时间"
	public int videoExpireFlag = 0;//"是否过期:  0,未过期；1，已过期"
	public int newHomeworkStatus = 0;//"本节课作业状态:0:未提交;1:已提交未批改;2:已批改未评论;3:已点评"
	public String homeworkContent = "";//"作业内容返回为空时，不显示作业"
	public int homework = 0;//"课程或作业状态:1:未提交;2:已提交未批改;3:已批改未点评;4:已点评"
	public String tag = "";//"标记"

    public String jmpUrlForPlayback = "";//"跳转的网址（回放）"

    public String jmpUrlForHomeworkTest = "";//"作业考试跳转地址"
}
