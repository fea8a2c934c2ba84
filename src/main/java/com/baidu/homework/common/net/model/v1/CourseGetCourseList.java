/*
 * Holds one page of the course list: the entries in list and the hasMore flag, which default to an
 * empty list and zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseGetCourseList implements Serializable{

	/**
	 * 是否有下一页
	 */
	public int hasMore = 0;

	public List<CourseGetCourseList$ListItem> list = new ArrayList<CourseGetCourseList$ListItem>();

}
