/*
 * Carries a speed-exam submission to /course/speedexam/submitspeedexam for one lesson and one
 * exam, with all the answers in a single string. Code outside this class reaches the private
 * constructor only through the two static builders, which pass their arguments on unchanged.
 * getParams gives a map of the three values, and toString gives a query string that begins with
 * the value of LiveCommon.getAppName().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Submitspeedexam$Input extends InputBase {

	public static final String URL = "/course/speedexam/submitspeedexam";

	public int lessonId;
	public int examId;
	public String answerList;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lessonId", lessonId);
		params.put("examId", examId);
		params.put("answerList", answerList);
		return params;
	}

	private Submitspeedexam$Input(int lessonId, int examId, String answerList) {
		__aClass = Submitspeedexam.class;
		__url = URL;
		__method = 1;
		this.lessonId = lessonId;
		this.examId = examId;
		this.answerList = answerList;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(LiveCommon.getAppName());
		sb.append(URL).append("?");
		sb.append("&lessonId=" + lessonId);
		sb.append("&examId=" + examId);
		// answerList is the only value passed through StringUtils.encode, because the two ids are
		// plain ints.
		sb.append("&answerList=" + StringUtils.encode(answerList));
		return sb.toString();
	}

	public static Submitspeedexam$Input buildInput(int lessonId, int examId, String answerList) {
		return new Submitspeedexam$Input(lessonId, examId, answerList);
	}

	public static Submitspeedexam$Input buildWebSocketInput(int lessonId, int examId, String answerList) {
		return new Submitspeedexam$Input(lessonId, examId, answerList);
	}

}
