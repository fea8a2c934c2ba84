/*
 * Holds a lesson survey: the satisfaction score (0 when there is no data), the list of questions
 * with their options, and the teacher's name, which is empty when none was found.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseLessonGetinclasssurvey implements Serializable{

	/**
	 * 满意度，无数据传0
	 */
	public int score = 0;

	/**
	 * 课前问题
	 */
	public List<CourseLessonGetinclasssurvey$ListItem> list = new ArrayList<CourseLessonGetinclasssurvey$ListItem>();

	/**
	 * 班主任名称，没查到班主任时，此字段为空
	 */
	public String teacherName = "";

}
