/*
 * A generic request: the caller supplies the path, the parameter map and the method code, and the
 * reply is bound to String.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.Map;

/**
 * 网络请求输入类
 */
public class WebBundleRequestInput extends InputBase {

	private Map<String, Object> mParams;

	public WebBundleRequestInput(String param, Map<String, Object> params,
			int method) {
		__aClass = String.class;
		// Overwritten two lines below, so the caller's method argument decides the final value.
		__method = 1;
		this.mParams = params;
		__url = param;
		__method = method;
	}

	@Override
	public Map<String, Object> getParams() {
		return mParams;
	}

	@Override
	public String toString() {
		StringBuilder url = new StringBuilder();
		url.append(LiveCommon.getAppName()).append(__url).append("?");
		// A null or empty map yields only the prefix and path ending in ?. Each value must be
		// non-null because toString is called on it; keys go in unencoded, in the map's own
		// iteration order.
		if (null != this.mParams && !this.mParams.isEmpty()) {
			for (Map.Entry<String, Object> entry : this.mParams.entrySet()) {
				url.append("&").append(entry.getKey()).append("=")
						.append(StringUtils.urlEncode(entry.getValue().toString()));
			}
		}

		return url.toString();
	}
}
