/*
 * Models one request to the exercise-list endpoint and the reply it returns. Input holds six
 * request values and exposes them in two forms: getParams copies them into a fresh map, and
 * toString writes them as a readable query string. The outer class and its nested types hold the
 * decoded reply: a list of exercises (each with a graded result), a rate string and a score with a
 * comment. Each reply field starts non-null (empty lists, empty strings, zero or a new nested
 * object), so a freshly built reply never holds null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getexerciselistv1
implements Serializable {

	public List<ListItem> list = new ArrayList();
	public String homeworkRate = "";
	public ScoreInfo scoreInfo = new ScoreInfo();

	/**
	 * The constructor is private, so instances come only from the two static builders below.
	 */
	public static class Input extends InputBase {
		/**
		 * The same path literal is repeated in the constructor and in toString, so changing the
		 * endpoint means editing all three places.
		 */
		public static final String URL = "/course/exercise/getexerciselistv1";
		public int courseId;  //课程ID;
		public int lessonId;  //讲ID;
		public int purpose;  //用途;
		public String exerciseList;  //尝试获取的指定题目ID;
		public int isNeedResult;  //是否需要返回作业批改结果;
		public int hasChoose;  //客户端是否有选过题目;

		@Override
		public Map<String, Object> getParams() {
			// A new map is built on each call, so a caller may change it without touching this
			// Input. The ints are boxed, and exerciseList goes in exactly as stored, with no
			// encoding and no null check.
			Map urlParams = new HashMap();
			urlParams.put("courseId", Integer.valueOf(this.courseId));
			urlParams.put("lessonId", Integer.valueOf(this.lessonId));
			urlParams.put("purpose", Integer.valueOf(this.purpose));
			urlParams.put("exerciseList", this.exerciseList);
			urlParams.put("isNeedResult", Integer.valueOf(this.isNeedResult));
			urlParams.put("hasChoose", Integer.valueOf(this.hasChoose));
			return urlParams;
		}

		
		/**
		 * Sets the inherited class, path and __method fields (1 here, while Getseasoncate and
		 * Getsubjectlist use 0), then copies every argument unchanged. No value is range-checked.
		 */
		private Input(int courseId, int lessonId, int purpose, String exerciseList, int isNeedResult, int hasChoose) {
			this.__aClass = Getexerciselistv1.class;
			this.__url = "/course/exercise/getexerciselistv1";
			this.__method = 1;
			this.courseId = courseId;
			this.lessonId = lessonId;
			this.purpose = purpose;
			this.exerciseList = exerciseList;
			this.isNeedResult = isNeedResult;
			this.hasChoose = hasChoose;
		}

		@Override
		public String toString() {
			// The output is the app name, then the path, "?", and one "&name=value" pair per
			// field, so the query begins "?&". For example, courseId 3 and lessonId 9 give
			// "...getexerciselistv1?&courseId=3&lessonId=9&purpose=...". Only exerciseList passes
			// through StringUtils.encode.
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/exercise/getexerciselistv1").append("?");
			sb.append("&courseId=").append(this.courseId);
			sb.append("&lessonId=").append(this.lessonId);
			sb.append("&purpose=").append(this.purpose);
			sb.append("&exerciseList=").append(StringUtils.encode(this.exerciseList));
			sb.append("&isNeedResult=").append(this.isNeedResult);
			sb.append("&hasChoose=").append(this.hasChoose);
			return sb.toString();
		}

		public static Input buildInput(int courseId, int lessonId, int purpose, String exerciseList, int isNeedResult, int hasChoose) {
			return new Input(courseId, lessonId, purpose, exerciseList, isNeedResult, hasChoose);
		}

		
		/**
		 * Builds exactly the same Input as buildInput, from the same six arguments.
		 */
		public static Input buildWebSocketInput(int courseId, int lessonId, int purpose, String exerciseList, int isNeedResult, int hasChoose) {
			return new Input(courseId, lessonId, purpose, exerciseList, isNeedResult, hasChoose);
		}
	}

	public static class ListItem implements java.io.Serializable {
		public int id = 0; //题ID;
		public String qPic = ""; //题图;
		public int qType = 0; //题目类型;
		public String qContent = ""; //题目完整内容;
		public String options = ""; //选项json;
		public String choose = ""; //用户已提交的选项;
		public int reviewerUid = 0; //布置作业的老师ID;
		public int status = 0; //作业状态;
		public int redo = 0; //能否重做;
		/**
		 * Each item carries its own Result, which holds the remarks, the analysis pictures and the
		 * answer, all starting empty.
		 */
		public Result result = new Result();
		public int isReview = 0;

		public static class Result implements java.io.Serializable {
			public List<RemarkItem> remark = new ArrayList(); //点评信息数组;
			public List<AnalysisListItem> analysisList = new ArrayList();
			public Answer answer = new Answer();

			public static class RemarkItem implements java.io.Serializable {
				public String aresult = ""; //学生作答文字结果;
				public String result = ""; //学生作答标记结果;
				public List<String> pic = new ArrayList(); //老师书写的图片链接;
				public List<String> material = new ArrayList(); //辅导资料链接;
				public String record = ""; //老师语音点评链接;
				public int recordDuration = 0; //老师语音点评时长;
			}

			public static class AnalysisListItem implements java.io.Serializable {
				public String pic = ""; //点评图片地址;
			}

			public static class Answer implements java.io.Serializable {
				public String aresult = ""; //单选整理答案选项;
				public List<String> pic = new ArrayList(); //图片列表;
			}
		}
	}

	/**
	 * Holds the score and the comment for the whole list, not for a single item.
	 */
	public static class ScoreInfo implements java.io.Serializable {
		public int score = 0; //学生分数;
		public String comment = ""; //评语;
	}
}
