/*
 * Holds a course ranking: the ranked entries, the current user's own score record, the rule link,
 * the title and notice texts, and the littleClassSwitch flag. The list and the user record start
 * empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseScoreRanklist implements Serializable{

	public List<CourseScoreRanklist$RankListItem> rankList = new ArrayList<CourseScoreRanklist$RankListItem>();

	public CourseScoreRanklist$UserScoreInfo userScoreInfo = new CourseScoreRanklist$UserScoreInfo();

	/**
	 * 排名规则链接地址
	 */
	public String ruleUrl = "";

	/**
	 * 榜单标题
	 */
	public String rankTitle = "";

	/**
	 * 榜单顶部文案
	 */
	public String topNotice = "";

	/**
	 * 底部排名文案和小班规则开关
	 */
	public int littleClassSwitch = 0;

	/**
	 * 规则描述文案
	 */
	public String bottomNotice = "";

}
