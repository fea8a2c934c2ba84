/*
 * Asks for one exam's saved answering record by examId and receives it as
 * Gettestpaperv1.UserOperation. That class's fields and defaults, such as canUse starting at 1,
 * apply here unchanged.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Getuserbehavior  implements Serializable{
	/**
	 * 用户操作记录信息
	 */
	public Gettestpaperv1.UserOperation userOperation = new Gettestpaperv1.UserOperation();

	public static class Input extends InputBase {
		public final static String URL = "/course/exam/getuserbehavior";

		public int examId;

		private Input(	int examId) {
			__aClass=Getuserbehavior.class;
			__url=URL;
			// This request sets __method to 0, where the other requests in these files set 1. The
			// value is handed to InputBase as is.
			__method=0;

			this.examId=examId;

		}

		public static Input buildInput(	int examId) {
			return new Input(	examId);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append(URL+"?");
			sb.append("&examId="+examId);
			return sb.toString();
		}

		@Override
		public Map<String,Object> getParams() {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("examId",examId);
			return map;
		}
	}
}
