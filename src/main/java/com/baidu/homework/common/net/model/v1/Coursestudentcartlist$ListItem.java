/*
 * One course entry in the cart list, holding course, teacher, assistant, price, registration and
 * discount data. It also carries a boundCourse list of
 * Coursestudentcartlist$ListItem$BoundCourseItem entries, described by boundCourseDesc and
 * boundDiscount. Every field starts at 0, 0.0, an empty string, an empty list or a new nested
 * object, so a fresh instance has no null members.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursestudentcartlist$ListItem implements Serializable {

	public int isOnline = 0;
	public String springCourseDetailUrl = "";
	/**
	 * boundDiscount is the only double in the entry; the other numeric fields are int or long.
	 */
	public double boundDiscount = 0.0;
	public String boundCourseDesc = "";
	/**
	 * Bound courses use their own nested types, so changes to this entry's assistant, teacher or
	 * discount classes do not carry over to them.
	 */
	public List<Coursestudentcartlist$ListItem$BoundCourseItem> boundCourse = new ArrayList<Coursestudentcartlist$ListItem$BoundCourseItem>();
	public int type = 0;
	public int stopViewTime = 0;
	public int courseId = 0;
	public Coursestudentcartlist$ListItem$AssistantInfo assistantInfo = new Coursestudentcartlist$ListItem$AssistantInfo();
	public long assistantUid = 0;
	public int isHighquality = 0;
	public String courseName = "";
	public String grade = "";
	public String subject = "";
	public String subjectOne = "";
	public String tagName = "";
	public String onlineTime = "";
	public long teacherUid = 0;
	public String teacherName = "";
	public String teacherAvatar = "";
	public String teacherAvatarPid = "";
	public String teacherHalfavatar = "";
	public String teacherExt = "";
	public List<Coursestudentcartlist$ListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<Coursestudentcartlist$ListItem$TeacherInfoListItem>();
	public int leftStudentNum = 0;
	public int price = 0;
	public int originalPrice = 0;
	public String leftTime = "";
	public String service = "";
	public int registerStop = 0;
	public int isReg = 0;
	/**
	 * hasSubjectRecommend and springCourseDetailUrl appear only here, not on bound courses.
	 */
	public int hasSubjectRecommend = 0;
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
	public int registerStartTime = 0;
	public int registerStopTime = 0;
	public String registerToStartTime = "";
	public String registerToStopTime = "";
	public List<Coursestudentcartlist$ListItem$DiscountItem> discount = new ArrayList<Coursestudentcartlist$ListItem$DiscountItem>();

}
