/*
 * Holds the payment-success details of a course: course and teacher texts, group and contact keys,
 * flags for address collection and reminders, the nested address record, and the list of lessons
 * with their start and stop times. Every field starts at zero, empty or a new object, so reading
 * addressInfo or lessonList needs no null check until something assigns null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursePaySuccess implements Serializable{

	/**
	 * 课程id
	 */
	public int courseId = 0;

	/**
	 * 课程名称
	 */
	public String courseName = "";

	/**
	 * 课程类型（1普通课程2职业规划课程）
	 */
	public int courseType = 0;

	/**
	 * 老师名称
	 */
	public String teacherName = "";

	/**
	 * 上课时间，多个时间用换行符分隔
	 */
	public String onlineTime = "";

	/**
	 * 第一个班级群号
	 */
	public String qqKey = "";

	/**
	 * 第一个班级群加群ikey
	 */
	public String qqKeyI = "";

	/**
	 * 班主任老师uin，点击进入老师客服，会话
	 */
	public String uin = "";

	/**
	 * 是否需要地址信息，0无需采集，1需要采集
	 */
	public int needAddress = 0;

	public CoursePaySuccess$AddressInfo addressInfo = new CoursePaySuccess$AddressInfo();

	/**
	 * 是否需要提前消息通知：1是0否
	 */
	public int needRemind = 0;

	/**
	 * 消息提醒状态：1未订阅2已订阅3提现提前精确消息提醒，即behavior透传1，
	 * 即上游下发behavior=0或1，下行23结果值；上游下发behavior=2，下行233结果值
	 */
	public int remindStatus = 0;

	/**
	 * radio透传参数
	 */
	public String radio = "";

	/**
	 * 课程列表
	 */
	public List<CoursePaySuccess$LessonListItem> lessonList = new ArrayList<CoursePaySuccess$LessonListItem>();

}
