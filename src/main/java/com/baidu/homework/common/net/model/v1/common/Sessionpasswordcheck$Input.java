/*
 * Describes one password-check request. The private constructor is reachable only through
 * buildInput, and it fixes the InputBase target class, path and method code alongside the phone
 * and old password. getParams returns the two values in a fresh map on each call. toString renders
 * the same path with the server host and both values passed through StringUtils.encode.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionpasswordcheck$Input extends InputBase {
	public String phone;//手机号码
	public String oldpassword;//验证用的旧密码

	@Override
	public Map<String, Object> getParams() {
		Map<String, Object> pairs = new HashMap<String, Object>();
		pairs.put("phone", phone);
		pairs.put("oldpassword", oldpassword);
		return pairs;
	}

	private Sessionpasswordcheck$Input(final String phone, final String oldpassword) {
		__aClass = Sessionpasswordcheck.class;
		__url = "/session/submit/passwordcheck";
		__method = 1;
		this.phone = phone;
		this.oldpassword = oldpassword;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// The path here is repeated from the constructor's __url, so the two must be changed
		// together.
		buffer.append(TaskRunner.getServerHost()).append("/session/submit/passwordcheck").append("?");
        buffer.append("&phone=").append(StringUtils.encode(phone));
        buffer.append("&oldpassword=").append(StringUtils.encode(oldpassword));
		return buffer.toString();
	}


	public static Sessionpasswordcheck$Input buildInput(final String phone, final String oldpassword) {
  		return new Sessionpasswordcheck$Input(phone, oldpassword);
	}
}
