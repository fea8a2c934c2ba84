/*
 * A request whose path, parameter map and method number all come from the caller, with
 * String.class set as its __aClass.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.Map;

public class TeacherMsgRequestInput extends InputBase {

	/**
	 * The caller's map is stored itself and not copied, so later changes to it show up in both
	 * getParams and toString.
	 */
	private Map<String, Object> mParams;

	public TeacherMsgRequestInput(String url, Map<String, Object> params, int method) {
		__aClass = String.class;
		__method = 1;
		mParams = params;
		__url = url;
		// This replaces the 1 set earlier in the constructor, so the method argument decides
		// __method.
		__method = method;
	}

	@Override
	public Map<String, Object> getParams() {
		return mParams;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(LiveCommon.getAppName());
		sb.append(__url).append("?");
		// A null or empty map leaves only the path and ?. Otherwise the pairs come out in the
		// map's own iteration order, and each value's toString passes through StringUtils.encode.
		if (mParams != null && !mParams.isEmpty()) {
			for (Map.Entry<String, Object> e : mParams.entrySet()) {
				sb.append("&").append(e.getKey()).append("=").append(StringUtils.encode(e.getValue().toString()));
			}
		}
		return sb.toString();
	}
}
