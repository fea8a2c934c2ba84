/*
 * Packages a lesson review for /airclass/submit/review: course, lesson, star count, tag and free
 * text. The private constructor stores the values and sets the inherited request fields, and
 * buildInput and buildWebSocketInput both reach it with the same arguments. getParams supplies the
 * raw values, while toString renders them as a query string after the host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Submitreview$Input extends InputBase {

	public static final String URL = "/airclass/submit/review";

	public int courseId;
	public int lessonId;
	public int star;
	public String tag;
	public String content;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		params.put("lessonId", lessonId);
		params.put("star", star);
		params.put("tag", tag);
		params.put("content", content);
		return params;
	}

	private Submitreview$Input(int courseId, int lessonId, int star, String tag, String content) {
		__aClass = Submitreview.class;
		__url = URL;
		__method = 1;
		this.courseId = courseId;
		this.lessonId = lessonId;
		this.star = star;
		this.tag = tag;
		this.content = content;
	}

	@Override
	public String toString() {
		// The two strings pass through StringUtils.encode before they are appended, and the
		// numbers are appended as they are, so star 5 shows up as &star=5.
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&courseId=" + courseId);
		sb.append("&lessonId=" + lessonId);
		sb.append("&star=" + star);
		sb.append("&tag=" + StringUtils.encode(tag));
		sb.append("&content=" + StringUtils.encode(content));
		return sb.toString();
	}

	public static Submitreview$Input buildInput(int courseId, int lessonId, int star, String tag, String content) {
		return new Submitreview$Input(courseId, lessonId, star, tag, content);
	}

	public static Submitreview$Input buildWebSocketInput(int courseId, int lessonId, int star, String tag, String content) {
		return new Submitreview$Input(courseId, lessonId, star, tag, content);
	}

}
