/*
 * Sends a vcode and a phone string to /napi/user/phonebind. buildInput and buildWebSocketInput
 * build the same object through the private constructor, which sets the inherited request fields.
 * getParams returns both strings as given in a new map. toString encodes each one with
 * StringUtils.encode and appends them after Config.getHost(), vcode first and then phone.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserBindPhone$Input extends InputBase {

	public static final String URL = "/napi/user/phonebind";

	public String vcode;
	public String phone;

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("vcode", vcode);
		params.put("phone", phone);
		return params;
	}

	private UserBindPhone$Input(String vcode, String phone) {
		__aClass = UserBindPhone.class;
		__url = URL;
		__method = 1;
		this.vcode = vcode;
		this.phone = phone;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(Config.getHost());
		sb.append(URL).append("?");
		sb.append("&vcode=" + StringUtils.encode(vcode));
		sb.append("&phone=" + StringUtils.encode(phone));
		return sb.toString();
	}

	public static UserBindPhone$Input buildInput(String vcode, String phone) {
		return new UserBindPhone$Input(vcode, phone);
	}

	public static UserBindPhone$Input buildWebSocketInput(String vcode, String phone) {
		return new UserBindPhone$Input(vcode, phone);
	}

}
