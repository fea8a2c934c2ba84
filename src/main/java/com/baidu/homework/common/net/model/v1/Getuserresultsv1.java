/*
 * Asks for one exam's scored answer card by examId and type. It declares its own TestResult,
 * BasicInfo and AnswerCardResultItem, separate from the same-named classes in Gettestpaperv1, so
 * values from one cannot be assigned to the other without copying. This BasicInfo holds only seven
 * fields.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Getuserresultsv1  implements Serializable{
	/**
	 * 试卷结果信息
	 */
	public TestResult testResult = new TestResult();

	public static class TestResult  implements Serializable{
		/**
		 * 用户信息
		 */
		public BasicInfo basicInfo = new BasicInfo();
		/**
		 * 答题信息
		 */
		public java.util.List<AnswerCardResultItem> answerCardResult = new java.util.ArrayList<AnswerCardResultItem> ();

		public static class BasicInfo  implements Serializable{
			/**
			 * 用户试卷形式：考试，测试，习题
			 */
			public String examName = "";
			/**
			 * 用户名
			 */
			public String userNmae = "";
			/**
			 * 试卷满分
			 */
			public int fullScore = 0;
			/**
			 * 用户分数
			 */
			public int stuScore = 0;
			/**
			 * 用户正确题量
			 */
			public int rightNum = 0;
			/**
			 * 试卷总题量
			 */
			public int totalNum = 0;
			/**
			 * 排名
			 */
			public String rank = "";
		}

		/**
		 * The answerCardResult field of TestResult refers to this nested class, because a nested
		 * type shadows any same-named type in the package.
		 */
		public static class AnswerCardResultItem  implements Serializable{
			/**
			 * 判断是大题还是小题
			 */
			public int topicType = 0;
			/**
			 * （保留字段，暂时用不到）
			 */
			public int topicIndex = 0;
			/**
			 * 题号
			 */
			public int tid = 0;
			/**
			 * 小题题号
			 */
			public String littleTid = "";
			/**
			 * 用户答案是否正确；
			 */
			public int correct = 0;
			/**
			 * 选择题答案
			 */
			public java.util.List<String> userAnswer = new java.util.ArrayList<String>();
		}
	}

	public static class Input extends InputBase {
		public final static String URL = "/course/evaluation/getuserresultsv1";

		public String examId;
		public int type;

		private Input(	String examId,int type) {
			__aClass=Getuserresultsv1.class;
			__url=URL;
			__method=1;

			this.examId=examId;
			this.type=type;

		}

		public static Input buildInput(	String examId,int type) {
			return new Input(	examId,type);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append(URL+"?");
			// Both values are appended as they are. For example, examId "12" with type 2 gives the
			// path followed by ?&examId=12&type=2.
			sb.append("&examId="+examId);
			sb.append("&type="+type);
			return sb.toString();
		}

		@Override
		public Map<String,Object> getParams() {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("examId",examId);
			map.put("type",type);
			return map;
		}
	}
}
