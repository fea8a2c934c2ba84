/*
 * Serializable per-question answer-card result. Every field starts at zero, an empty string or an
 * empty list, so a freshly built item holds no nulls.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerCardResultItem implements Serializable {

	/*练习类型*/
	public int topicType = 0;

	/*题目的序号*/
	public int topicIndex = 0;

	/*题目tid*/
	public int tid = 0;

	/*小题tid*/
	public String littleTid = "";

	/*正确错误*/
	public int correct = 0;

	/*是否重拍*/
	public int isSign = 0;

	/*ext数据*/
	public String extData = "";

	/*用户答案数组*/
	public List<String> userAnswer = new ArrayList<String>();

}
