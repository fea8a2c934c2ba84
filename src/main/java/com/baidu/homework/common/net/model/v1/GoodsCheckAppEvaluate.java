/*
 * Sends a request with no parameters to the goods evaluation-check path and receives a single int,
 * need, which starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GoodsCheckAppEvaluate implements Serializable{
	public int need = 0;

	public static class Input extends InputBase {
		public final static String URL = "/goods/na/stat/checkappevaluate";

		private Input() {
			__aClass=GoodsCheckAppEvaluate.class;
			__url=URL;
			__method=1;

		}

		public static Input buildInput() {
			return new Input();
		}

		/**
		 * Yields the app name, the path and a bare '?', since there are no parameters to append.
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append(URL+"?");
			return sb.toString();
		}

		@Override
		public Map<String,Object> getParams() {
			// A new, empty, mutable map on each call.
			Map<String,Object> map = new HashMap<String,Object>();
			return map;
		}
	}
}
