/*
 * One course in a cart entry's boundCourse list, carrying course, teacher, price, registration and
 * discount fields much like Coursestudentcartlist$ListItem. Every field starts at 0, an empty
 * string, an empty list or a new nested object, so a fresh instance has no null members.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursestudentcartlist$ListItem$BoundCourseItem implements Serializable {

	public int isOnline = 0;
	public String boundDeleteToast = "";
	public int type = 0;
	public int role = 0;
	public int stopViewTime = 0;
	/**
	 * courseId is an int here, while assistantUid and teacherUid are longs.
	 */
	public int courseId = 0;
	public int isHighquality = 0;
	public String courseName = "";
	public Coursestudentcartlist$ListItem$BoundCourseItem$AssistantInfo assistantInfo = new Coursestudentcartlist$ListItem$BoundCourseItem$AssistantInfo();
	public long assistantUid = 0;
	public String grade = "";
	public String subject = "";
	public String subjectOne = "";
	public String tagName = "";
	public String onlineTime = "";
	/**
	 * Teacher data appears both in these flat fields and in teacherInfoList, and nothing here
	 * keeps the two consistent.
	 */
	public long teacherUid = 0;
	public String teacherName = "";
	public String teacherAvatar = "";
	public String teacherAvatarPid = "";
	public String teacherHalfavatar = "";
	public String teacherExt = "";
	public List<Coursestudentcartlist$ListItem$BoundCourseItem$TeacherInfoListItem> teacherInfoList = new ArrayList<Coursestudentcartlist$ListItem$BoundCourseItem$TeacherInfoListItem>();
	public int leftStudentNum = 0;
	public int price = 0;
	public int originalPrice = 0;
	public String leftTime = "";
	public String service = "";
	public int registerStop = 0;
	public int isReg = 0;
	public int lessonCnt = 0;
	public int difficult = 0;
	public int registerStudentNum = 0;
	public String studentCntDesc = "";
	public int courseType = 0;
	public String feature = "";
	public int isFull = 0;
	public int isStop = 0;
	public int canBuy = 0;
	public int isChecked = 0;
	public int registerStatus = 0;
	/**
	 * Registration start and stop times are ints here, with their text forms held in
	 * registerToStartTime and registerToStopTime.
	 */
	public int registerStartTime = 0;
	public int registerStopTime = 0;
	public String registerToStartTime = "";
	public String registerToStopTime = "";
	public List<Coursestudentcartlist$ListItem$BoundCourseItem$DiscountItem> discount = new ArrayList<Coursestudentcartlist$ListItem$BoundCourseItem$DiscountItem>();

}
