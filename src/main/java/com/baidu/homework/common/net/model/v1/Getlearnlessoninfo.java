/*
 * Models a request for one lesson's learning information, keyed by course id, lesson id, lesson
 * number and page source. The reply carries the video address, encryption and expiry fields,
 * download data, lesson progress values, a list of star-level entries and a split-screen
 * configuration. Input passes the same four ints into both the parameter map and the query string
 * built by toString. Every reply field starts with a non-null default.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getlearnlessoninfo implements Serializable {

	public int lessonId = 0; //考试数据讲义id;
	public String videoUrl = ""; //视频播放地址;
	public int isVideoEncrypt = 0; //是否加密视频下发;
	/**
	 * videoExpire and downloadVideoByte are long, unlike the int fields around them, so values
	 * beyond the int range still fit.
	 */
	public long videoExpire = 0; //视频过期时间;
	public String downloadVideo = ""; //视频下载地址;
	public String videoPlayKey = ""; //视频下载密钥;
	public long downloadVideoByte = 0; //下载视频字节长度;
    public int videoExpireFlag = 0;
    
    /**
     * This reply lessonNum is a separate field from the request value of the same name in Input.
     */
    public int lessonNum = 0; //试题数量;
	public int isHomework = 0; //是否有作业;
    public int starNum = 0; //星星数目;
	public int isFinish = 0; //是否完课;
	public int courseId = 0; //课程id;
	public String lessonName = ""; //讲名称;
	public String studyTarget = ""; //本讲重点;
	/**
	 * Both start as new empty objects, so callers can iterate the list or read screenConfig
	 * without a null check.
	 */
	public List<ListItem> list = new ArrayList(); //试题数据;
	public ScreenConfig screenConfig = new ScreenConfig(); //分屏开关;

	public static class ListItem implements Serializable
    {
		public int starType = 0;
		public String typeDesc = ""; //星级名称;
		public int islighten = 0; //是否已经点亮;
		public String starDesc = ""; //星级描述;
		public int buttonStatus = 0; //是否可以跳转;
		public String buttonDesc = ""; //按钮描述;
		public String awardScore = ""; //点亮奖励分数;
		public String jmpUrlForCourseIndex = ""; //前往此星级结果页跳转地址;
	}

    public static class ScreenConfig implements Serializable {
        public int splitScreenSwitch = 0; //分屏开关;
        public int avatarWidth = 0; //头像宽度;
        public int avatarHeight = 0; //头像高度;
    }
    
	public static class Input extends InputBase {
		public static final String URL = "/course/student/getlearnlessoninfo";
		public int courseId;  //课程id;
		public int lessonId;  //讲id;
		public int lessonNum;  //考试序号;
		public int from;  //页面来源;

		@Override
		public Map<String, Object> getParams() {
			// Returns a new map of the four boxed ints on each call, keyed by the same names that
			// toString uses.
			Map urlParams = new HashMap();
			urlParams.put("courseId", Integer.valueOf(this.courseId));
			urlParams.put("lessonId", Integer.valueOf(this.lessonId));
			urlParams.put("lessonNum", Integer.valueOf(this.lessonNum));
			urlParams.put("from", Integer.valueOf(this.from));
			return urlParams;
		}

		
		/**
		 * Sets the inherited class, path and __method 1, then stores the four values unchanged.
		 * Only the two builders below call it.
		 */
		private Input(int courseId, int lessonId, int lessonNum, int from) {
			this.__aClass = Getlearnlessoninfo.class;
			this.__url = "/course/student/getlearnlessoninfo";
			this.__method = 1;
			this.courseId = courseId;
			this.lessonId = lessonId;
			this.lessonNum = lessonNum;
			this.from = from;
		}

		@Override
		public String toString() {
			// For courseId 1, lessonId 2, lessonNum 3 and from 4, the result ends in
			// "?&courseId=1&lessonId=2&lessonNum=3&from=4".
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/student/getlearnlessoninfo").append("?");
			sb.append("&courseId=").append(this.courseId);
			sb.append("&lessonId=").append(this.lessonId);
			sb.append("&lessonNum=").append(this.lessonNum);
			sb.append("&from=").append(this.from);
			return sb.toString();
		}

		public static Input buildInput(int courseId, int lessonId, int lessonNum, int from) {
			return new Input(courseId, lessonId, lessonNum, from);
		}

		
		/**
		 * Produces an Input identical to the one from buildInput.
		 */
		public static Input buildWebSocketInput(int courseId, int lessonId, int lessonNum, int from) {
			return new Input(courseId, lessonId, lessonNum, from);
		}
	}
}
