/*
 * Models a request for courses recommended for a given course and lesson. The reply is a list of
 * items, each describing one course: its name, start time, teacher, registration count and whether
 * it is followed. Input sends both ids through getParams and also shows them in the toString query
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getrecommend
implements Serializable {

	public List<ListItem> list = new ArrayList();

	public static class Input extends InputBase {
		public static final String URL = "/course/lesson/getrecommend";
		public int courseId;  //课程ID;
		public int lessonId;  //课程讲ID;

		@Override
		public Map<String, Object> getParams() {
			// Returns a fresh map holding the two boxed ids, under the same names that toString
			// uses.
			Map urlParams = new HashMap();
			urlParams.put("courseId", Integer.valueOf(this.courseId));
			urlParams.put("lessonId", Integer.valueOf(this.lessonId));
			return urlParams;
		}

		
		/**
		 * Sets the inherited class, path and __method 1, then stores both ids with no range check.
		 */
		private Input(int courseId, int lessonId) {
			this.__aClass = Getrecommend.class;
			this.__url = "/course/lesson/getrecommend";
			this.__method = 1;
			this.courseId = courseId;
			this.lessonId = lessonId;
		}

		@Override
		public String toString() {
			// For courseId 5 and lessonId 7, the result is the app name followed by
			// "/course/lesson/getrecommend?&courseId=5&lessonId=7".
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/lesson/getrecommend").append("?");
			sb.append("&courseId=").append(this.courseId);
			sb.append("&lessonId=").append(this.lessonId);
			return sb.toString();
		}

		public static Input buildInput(int courseId, int lessonId) {
			return new Input(courseId, lessonId);
		}

		
		/**
		 * Same body as buildInput, so both builders give identical requests.
		 */
		public static Input buildWebSocketInput(int courseId, int lessonId) {
			return new Input(courseId, lessonId);
		}
	}

	public static class ListItem implements java.io.Serializable {
		public int courseId = 0; //课程对应ID;
		public String courseName = ""; //课程名称;
		public String onlineTime = ""; //开课时间;
		/**
		 * teacherUid is a long, while courseId and the counts are ints.
		 */
		public long teacherUid = 0; //老师uid;
		public String teacherName = ""; //老师姓名;
		public String teacherAvatar = ""; //老师头像;
		public int registerNum = 0; //报名人数量;
		public String studentCntDesc = ""; //报名人数描述;
		public int isCollect = 0; //是否关注;
	}
}
