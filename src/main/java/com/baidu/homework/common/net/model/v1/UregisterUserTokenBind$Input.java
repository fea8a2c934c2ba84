/*
 * Sends a push token string, a pushChan number and a gradeId to /uregister/user/tokenbind. Only
 * buildInput creates instances, through the private constructor that sets the inherited request
 * fields. getParams returns the three values in a new map, and toString writes them after
 * Config.getHost(), encoding only pushToken.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UregisterUserTokenBind$Input extends InputBase {

	public static final String URL = "/uregister/user/tokenbind";

	public String pushToken;
	public int pushChan;
	public int gradeId;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pushToken", pushToken);
		params.put("pushChan", pushChan);
		params.put("gradeId", gradeId);
		return params;
	}

	private UregisterUserTokenBind$Input(String pushToken, int pushChan, int gradeId) {
		__aClass = UregisterUserTokenBind.class;
		__url = URL;
		__method = 1;
		this.pushToken = pushToken;
		this.pushChan = pushChan;
		this.gradeId = gradeId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		// With pushChan 3 and gradeId 11, the text reads &pushChan=3&gradeId=11 after the encoded
		// token.
		sb.append("&pushToken=" + StringUtils.encode(pushToken));
		sb.append("&pushChan=" + pushChan);
		sb.append("&gradeId=" + gradeId);
		return sb.toString();
	}

	public static UregisterUserTokenBind$Input buildInput(String pushToken, int pushChan, int gradeId) {
		return new UregisterUserTokenBind$Input(pushToken, pushChan, gradeId);
	}

}
