/*
 * Sends one pid string to /napi/user/avatarupdate. Both static builders pass it unchanged to the
 * private constructor, which also sets the inherited request fields. getParams returns it under
 * the key pid, and toString passes it through StringUtils.encode and appends it after
 * Config.getHost() and the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserAvatarUpdate$Input extends InputBase {

	public static final String URL = "/napi/user/avatarupdate";

	public String pid;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", pid);
		return params;
	}

	private UserAvatarUpdate$Input(String pid) {
		__aClass = UserAvatarUpdate.class;
		__url = URL;
		__method = 1;
		this.pid = pid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&pid=" + StringUtils.encode(pid));
		return sb.toString();
	}

	public static UserAvatarUpdate$Input buildInput(String pid) {
		return new UserAvatarUpdate$Input(pid);
	}

	public static UserAvatarUpdate$Input buildWebSocketInput(String pid) {
		return new UserAvatarUpdate$Input(pid);
	}

}
