/*
 * Builds the request that submits a filled-in test paper to /course/exam/submittestpaper. The
 * private constructor sets six values once: the lesson, course and exam ids, the answer text, a
 * type number and a from string. Outside code reaches that constructor only through buildInput.
 * getParams returns the values in a new map, and toString renders them as &key=value pairs after
 * LiveCommon.getAppName().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Submittestpaper$Input extends InputBase {

	public static final String URL = "/course/exam/submittestpaper";

	public int lessonId;
	public int courseId;
	public int examId;
	public String answerInfo;
	public int type;
	public String from;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lessonId", lessonId);
		params.put("courseId", courseId);
		params.put("examId", examId);
		params.put("answerInfo", answerInfo);
		params.put("type", type);
		params.put("from", from);
		return params;
	}

	private Submittestpaper$Input(int lessonId, int courseId, int examId, String answerInfo, int type, String from) {
		__aClass = Submittestpaper.class;
		__url = URL;
		__method = 1;
		this.lessonId = lessonId;
		this.courseId = courseId;
		this.examId = examId;
		this.answerInfo = answerInfo;
		this.type = type;
		this.from = from;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(LiveCommon.getAppName());
		sb.append(URL).append("?");
		sb.append("&lessonId=" + lessonId);
		sb.append("&courseId=" + courseId);
		sb.append("&examId=" + examId);
		// answerInfo and from are the only values passed through StringUtils.encode. With lessonId
		// 3, courseId 7, examId 9 and type 1, the ints appear as &lessonId=3&courseId=7&examId=9
		// and later &type=1.
		sb.append("&answerInfo=" + StringUtils.encode(answerInfo));
		sb.append("&type=" + type);
		sb.append("&from=" + StringUtils.encode(from));
		return sb.toString();
	}

	public static Submittestpaper$Input buildInput(int lessonId, int courseId, int examId, String answerInfo, int type, String from) {
		return new Submittestpaper$Input(lessonId, courseId, examId, answerInfo, type, from);
	}

}
