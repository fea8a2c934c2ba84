/*
 * Asks for a user's past results by course and exam type. Each TestResultItem reuses BasicInfo,
 * KnowledgeDetailItem and CollectionListItem from Gettestpaperv1.TestResult, so changing those
 * types changes this reply as well. isCard covers the whole reply rather than each item.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Getuserhistoryresults  implements Serializable{
	/**
	 * 试卷结果信息
	 */
	public java.util.List<TestResultItem> testResult = new java.util.ArrayList<TestResultItem> ();
	/**
	 * 是否结果页展示答题卡 1展示
	 */
	public int isCard = 0;

	/**
	 * One past attempt. Unlike Gettestpaperv1.TestResult, it has no score, explanation or teacher
	 * fields, so code shared with that type can rely only on these four.
	 */
	public static class TestResultItem  implements Serializable{
		/**
		 * 用户信息
		 */
		public Gettestpaperv1.TestResult.BasicInfo basicInfo = new Gettestpaperv1.TestResult.BasicInfo();
		/**
		 * 答题结果
		 */
		public java.util.List<AnswerCardResultItem> answerCardResult = new java.util.ArrayList<AnswerCardResultItem> ();
		/**
		 * 知识点
		 */
		public java.util.List<Gettestpaperv1.TestResult.KnowledgeDetailItem> knowledgeDetail = new java.util.ArrayList<Gettestpaperv1.TestResult.KnowledgeDetailItem> ();
		/**
		 * 收藏列表
		 */
		public java.util.List<Gettestpaperv1.TestResult.CollectionListItem> collectionList = new java.util.ArrayList<Gettestpaperv1.TestResult.CollectionListItem> ();
	}

	public static class Input extends InputBase {
		public final static String URL = "/course/exam/getuserhistoryresults";
		/**
		 * 课程id
		 */
		public int courseId=0; 
		/**
		 * 试卷类型
		 */
		public int  examType;
		
		private Input(	int courseId,int  examType) {
			__aClass=Getuserhistoryresults.class;
			__url=URL;
			__method=1;
			
			this.courseId=courseId;
			this.examType = examType;
		}
		
		public static Input buildInput(	int courseId,int  examType) {
			return new Input(	courseId,examType);
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append(URL+"?");
			sb.append("&courseId="+courseId);
			sb.append("&examType="+examType);
			return sb.toString();
		}
		
		@Override
		public Map<String,Object> getParams() {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("courseId",courseId);
			map.put("examType",examType);
			return map;
		}
	}
}
