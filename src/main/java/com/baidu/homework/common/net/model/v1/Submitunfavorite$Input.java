/*
 * Wraps the single courseId that is sent to /airclass/submit/unfavorite. Both static builders call
 * the private constructor, which sets the inherited request fields. getParams returns a map with
 * one entry, and toString appends the id after the host and the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Submitunfavorite$Input extends InputBase {

	public static final String URL = "/airclass/submit/unfavorite";

	public int courseId;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		return params;
	}

	private Submitunfavorite$Input(int courseId) {
		__aClass = Submitunfavorite.class;
		__url = URL;
		__method = 1;
		this.courseId = courseId;
	}

	@Override
	public String toString() {
		// For courseId 42 the text ends in /airclass/submit/unfavorite?&courseId=42.
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&courseId=" + courseId);
		return sb.toString();
	}

	public static Submitunfavorite$Input buildInput(int courseId) {
		return new Submitunfavorite$Input(courseId);
	}

	public static Submitunfavorite$Input buildWebSocketInput(int courseId) {
		return new Submitunfavorite$Input(courseId);
	}

}
