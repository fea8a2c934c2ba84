/*
 * Sends one long uid to /uregister/user/tokenunbind, and buildInput is the only entry to the
 * private constructor. getParams boxes the uid to Long in a map with one entry. toString appends
 * it after Config.getHost() and the path, so uid 123 gives ?&uid=123.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UregisterUserTokenUnbind$Input extends InputBase {

	public static final String URL = "/uregister/user/tokenunbind";

	public long uid;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		return params;
	}

	private UregisterUserTokenUnbind$Input(long uid) {
		__aClass = UregisterUserTokenUnbind.class;
		__url = URL;
		__method = 1;
		this.uid = uid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&uid=" + uid);
		return sb.toString();
	}

	public static UregisterUserTokenUnbind$Input buildInput(long uid) {
		return new UregisterUserTokenUnbind$Input(uid);
	}

}
