/*
 * Reply for the category request: flat lists of grades, courses, course types and banners, plus
 * the nested category tree in cateList. Every list and the tree are created empty, so a new
 * instance has no null fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecategory implements Serializable {

	/** 年级列表 */
	public List<Coursecategory$GradeItem> grade = new ArrayList<Coursecategory$GradeItem>();

	/** 课程列表 */
	public List<Coursecategory$CourseItem> course = new ArrayList<Coursecategory$CourseItem>();

	/** 课程类型列表 */
	public List<Coursecategory$TypeListItem> typeList = new ArrayList<Coursecategory$TypeListItem>();

	/** 课程banner列表 */
	public List<Coursecategory$BannerListItem> bannerList = new ArrayList<Coursecategory$BannerListItem>();

	/** 课程分类 */
	public Coursecategory$CateList cateList = new Coursecategory$CateList();
}
