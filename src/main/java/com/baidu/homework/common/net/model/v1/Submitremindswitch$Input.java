/*
 * Describes one request to /airclass/submit/remindswitch that carries a switchact and a courseId.
 * A static builder calls the private constructor, which fills the inherited __aClass, __url and
 * __method fields. getParams hands the two values out as a map, and toString renders them after
 * the host as a query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Submitremindswitch$Input extends InputBase {

	public static final String URL = "/airclass/submit/remindswitch";

	public int switchact;
	public int courseId;

	@Override
	public Map<String, Object> getParams() {
		// A new map is built on each call, so a caller can change it without touching this object;
		// both ints are boxed to Integer.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("switchact", switchact);
		params.put("courseId", courseId);
		return params;
	}

	private Submitremindswitch$Input(int switchact, int courseId) {
		__aClass = Submitremindswitch.class;
		__url = URL;
		__method = 1;
		this.switchact = switchact;
		this.courseId = courseId;
	}

	@Override
	public String toString() {
		// With switchact 1 and courseId 42 the result is the host followed by
		// /airclass/submit/remindswitch?&switchact=1&courseId=42, so every pair, the first one
		// included, starts with &.
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&switchact=" + switchact);
		sb.append("&courseId=" + courseId);
		return sb.toString();
	}

	public static Submitremindswitch$Input buildInput(int switchact, int courseId) {
		return new Submitremindswitch$Input(switchact, courseId);
	}

	public static Submitremindswitch$Input buildWebSocketInput(int switchact, int courseId) {
		return new Submitremindswitch$Input(switchact, courseId);
	}

}
