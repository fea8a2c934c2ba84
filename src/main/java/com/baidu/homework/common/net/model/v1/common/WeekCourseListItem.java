/*
 * Serializable group for one date, holding that day's lesson list and two message strings, all
 * non-null when constructed.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeekCourseListItem implements Serializable {
	public List<WeekCourseListItem$CourseListItem> courseList = new ArrayList<WeekCourseListItem$CourseListItem>();
	public String date = "";

	public String remindMsg = "";  //课程提醒

	public String recommendMsg = "";
}
