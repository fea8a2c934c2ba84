/*
 * Models a request for course categories, filtered by grade and signup-season id. The reply is a
 * list of subjects, and each subject holds its own list of season entries, each with a title, a
 * short name and a season id. Input sends both values through getParams and also shows them in the
 * toString query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getseasoncate implements Serializable {

	public List<ListItem> list = new ArrayList(); //课程列表;

	public static class Input extends InputBase {
		public static final String URL = "/course/course/getseasoncate";
		public int grade;  //学段;
		public int seasonId;  //报名季id;

		@Override
		public Map<String, Object> getParams() {
			Map urlParams = new HashMap();
			// Returns a new map holding both boxed values, under the same names that toString
			// uses.
			urlParams.put("grade", Integer.valueOf(this.grade));
			urlParams.put("seasonId", Integer.valueOf(this.seasonId));
			return urlParams;
		}

		
		/**
		 * Here __method is 0, unlike the 1 set by most inputs in these files. The constructor then
		 * stores grade and seasonId unchanged.
		 */
		private Input(int grade, int seasonId) {
			this.__aClass = Getseasoncate.class;
			this.__url = "/course/course/getseasoncate";
			this.__method = 0;
			this.grade = grade;
			this.seasonId = seasonId;
		}

		@Override
		public String toString() {
			// For grade 2 and seasonId 11, the result ends in
			// "getseasoncate?&grade=2&seasonId=11".
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/course/getseasoncate").append("?");
			sb.append("&grade=").append(this.grade);
			sb.append("&seasonId=").append(this.seasonId);
			return sb.toString();
		}

		public static Input buildInput(int grade, int seasonId) {
			return new Input(grade, seasonId);
		}

		
		/**
		 * Builds exactly the same Input as buildInput.
		 */
		public static Input buildWebSocketInput(int grade, int seasonId) {
			return new Input(grade, seasonId);
		}
	}

	public static class ListItem implements Serializable {
		public int subject = 0;
		public String subjectName = ""; //科目名称;
		/**
		 * Starts empty, so a subject with no season entries reads as an empty list, never null.
		 */
		public List<SeasonListItem> seasonList = new ArrayList(); //课程特色;

		public static class SeasonListItem implements Serializable {
			public String title = ""; //特色名称;
			public String seasonName = ""; //特色短文案;
			/**
			 * Each entry carries its own seasonId, which can be passed back as the request
			 * seasonId.
			 */
			public int seasonId = 0; //课程seasonId;
		}
	}
}
