/*
 * Request for /course/api/uploadfile that carries one file token string. Both static builders pass
 * the token unchanged to the private constructor. getParams returns it under the key filetoken,
 * and toString passes it through StringUtils.encode and appends it after LiveCommon.getAppName()
 * and the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Uploadfile$Input extends InputBase {

	public static final String URL = "/course/api/uploadfile";

	public String filetoken;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("filetoken", filetoken);
		return params;
	}

	private Uploadfile$Input(String filetoken) {
		__aClass = Uploadfile.class;
		__url = URL;
		__method = 1;
		this.filetoken = filetoken;
	}

	@Override
	public String toString() {
		// The result has the form app name, then /course/api/uploadfile?&filetoken=, then the
		// encoded token.
		StringBuilder sb = new StringBuilder();
		sb.append(LiveCommon.getAppName());
		sb.append(URL).append("?");
		sb.append("&filetoken=" + StringUtils.encode(filetoken));
		return sb.toString();
	}

	public static Uploadfile$Input buildInput(String filetoken) {
		return new Uploadfile$Input(filetoken);
	}

	public static Uploadfile$Input buildWebSocketInput(String filetoken) {
		return new Uploadfile$Input(filetoken);
	}

}
