/*
 * Request for /course/main/tab that carries no parameters. buildInput is the only way to get an
 * instance. getParams returns a new empty map on each call, and toString yields
 * LiveCommon.getAppName() followed by /course/main/tab?.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Tab$Input extends InputBase {

	public static final String URL = "/course/main/tab";

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		return params;
	}

	private Tab$Input() {
		__aClass = Tab.class;
		__url = URL;
		__method = 1;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(LiveCommon.getAppName());
		sb.append(URL).append("?");
		return sb.toString();
	}

	public static Tab$Input buildInput() {
		return new Tab$Input();
	}

}
