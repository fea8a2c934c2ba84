/*
 * A request-only class for the exam's id list. It declares no response fields and does not
 * implement Serializable. Its Input carries examId as a String, so toString runs it through
 * StringUtils.encode.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Getuserexamtidlist {

	public static class Input extends InputBase {
		public final static String URL = "/course/evaluation/getuserexamtidlist";
		
		public String examId; //试卷id
		private Input(	String examId) {
			__aClass=Getuserexamtidlist.class;
			__url=URL;
			__method=1;
			
			this.examId=examId;
			
		}
		
		public static Input buildInput(	String examId) {
			return new Input(	examId);
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append(URL+"?");
			sb.append("&examId="+StringUtils.encode(examId));
			return sb.toString();
		}
		
		/**
		 * Returns exactly what buildInput returns. No field is set differently for the WebSocket
		 * path.
		 */
		public static Input buildWebSocketInput(String examId){
			Input input = buildInput(examId);
			return input;
		}
		
		@Override
		public Map<String,Object> getParams() {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("examId",examId);
			return map;
		}
	}
}
