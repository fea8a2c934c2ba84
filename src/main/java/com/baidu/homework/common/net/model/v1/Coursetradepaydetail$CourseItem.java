/*
 * One course in a pay-detail response, with ids, names, link URLs and strings named qq, qqKey,
 * qqKeyI and uin. payType, type and useAddress are int codes that default to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursetradepaydetail$CourseItem implements Serializable {

	public long courseId = 0;
	public String courseDetailUrl = "";
	public int payType = 0;
	public String courseName = "";
	public String teacherName = "";
	public int type = 0;
	public String qq = "";
	public String qqKey = "";
	public String qqKeyI = "";
	public String uin = "";
	public String onlineTime = "";
	public int useAddress = 0;
	public String jmpUrlForCourseIndex = "";

}
