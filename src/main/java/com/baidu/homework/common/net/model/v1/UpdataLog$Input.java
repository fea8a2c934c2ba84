/*
 * Sends a log string in the data parameter to flipped-classin/loginfo/loghelper, with String.class
 * set as the inherited __aClass. The constructor also fixes fromType at 2. getParams carries only
 * data, while toString lists both data and fromType after Config.getHost().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UpdataLog$Input extends InputBase {

	public static final String URL = "flipped-classin/loginfo/loghelper";

	private String data;
	private int fromType;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		return params;
	}

	private UpdataLog$Input(String data) {
		__aClass = String.class;

		__url = URL;
		__method = 1;
		fromType = 2;
		this.data = data;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		// data is appended exactly as given, without StringUtils.encode.
		sb.append("&data=" + data);
		sb.append("&fromType=" + fromType);
		return sb.toString();
	}

	public static UpdataLog$Input buildInput(String data) {
		return new UpdataLog$Input(data);
	}

	public static UpdataLog$Input buildWebSocketInput(String data) {
		return new UpdataLog$Input(data);
	}

}
