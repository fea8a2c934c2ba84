/*
 * Models a request for test-paper configuration, keyed by exam type and course id. The reply is a
 * single subject-information object whose type is nested in Gettestpaperv1, so the two reply
 * classes share that shape. Input passes both ints into the parameter map and the toString query
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Gettestpaperconf
implements Serializable {

	/**
	 * Starts as a new object rather than null. Because the type belongs to Gettestpaperv1, any
	 * change to it affects both replies.
	 */
	public Gettestpaperv1.SubjectInfomation subjectInfomation = new Gettestpaperv1.SubjectInfomation(); //试卷科目信息;

	public static class Input extends InputBase {
		public static final String URL = "/course/exam/gettestpaperconf";
		public int type;  //考试类型;
		public int courseId;  //课程id;

		@Override
		public Map<String, Object> getParams() {
			Map urlParams = new HashMap();
			// Returns a fresh map holding both boxed values, keyed to match toString.
			urlParams.put("type", Integer.valueOf(this.type));
			urlParams.put("courseId", Integer.valueOf(this.courseId));
			return urlParams;
		}

		
		/**
		 * Sets the inherited class, path and __method 1, then stores type and courseId as given.
		 * Only buildInput calls this constructor.
		 */
		private Input(int type, int courseId) {
			this.__aClass = Gettestpaperconf.class;
			this.__url = "/course/exam/gettestpaperconf";
			this.__method = 1;
			this.type = type;
			this.courseId = courseId;
		}

		@Override
		public String toString() {
			// For type 1 and courseId 8, the result ends in "gettestpaperconf?&type=1&courseId=8".
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/exam/gettestpaperconf").append("?");
			sb.append("&type=").append(this.type);
			sb.append("&courseId=").append(this.courseId);
			return sb.toString();
		}

		public static Input buildInput(int type, int courseId) {
			return new Input(type, courseId);
		}
	}
}
