/*
 * Models a request with no parameters for preload settings. The reply lists hybrid page URLs and
 * static resources to load ahead, together with a cache switch, an httpdns switch and the student
 * id. Input builds an empty parameter map and a query string that holds only the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getpreloadconf implements Serializable {

	public List<String> htmlList = new ArrayList(); //hybrid页面url预加载列表;
	public List<String> resourceList = new ArrayList(); //静态资源预加载列表;
	public int cacheSwitch = 0; //图片缓存开关;
	/**
	 * studentUid is a long, while the two switches are ints.
	 */
	public long studentUid = 0; //用户id;
	public int httpdnsSwitch = 0; //httpdns总开关;

	public static class Input extends InputBase {
		public static final String URL = "/course/hybrid/getpreloadconf";

		@Override
		public Map<String, Object> getParams() {
			// Returns a new empty map on every call, because this request sends no parameters.
			Map urlParams = new HashMap();
			return urlParams;
		}

		
		private Input() {
			this.__aClass = Getpreloadconf.class;
			this.__url = "/course/hybrid/getpreloadconf";
			this.__method = 1;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			// The query string ends at "?" and contains no name-value pairs.
			sb.append("/course/hybrid/getpreloadconf").append("?");
			return sb.toString();
		}

		public static Input buildInput() {
			return new Input();
		}
	}
}
