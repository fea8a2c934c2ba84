/*
 * Models a request for one export task's details, looked up by task id. The reply fields give the
 * task status, the file link, name, icon and description, and a report comment. Input puts taskId
 * both in the parameter map and in the query string that toString builds.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Getexporttaskdetail
implements Serializable {

	public int taskId = 0; //导出任务id;
	public int taskStatus = 0;
	public String fileUrl = ""; //导出文件链接;
	public String fileName = ""; //导出文件名;
	public String fileIcon = ""; //导出文件图标;
	public String fileDesc = ""; //导出文件描述;
	public String comment = ""; //学习报告总评;

	public static class Input extends InputBase {
		public static final String URL = "/course/exercise/getexporttaskdetail";
		public int taskId;  //taskId;

		@Override
		public Map<String, Object> getParams() {
			Map urlParams = new HashMap();
			urlParams.put("taskId", Integer.valueOf(this.taskId));
			return urlParams;
		}

		
		/**
		 * Private, so buildInput is the only way to create one. It sets the inherited class, path
		 * and __method 1, then stores taskId as given, with no check for zero or negative values.
		 */
		private Input(int taskId) {
			this.__aClass = Getexporttaskdetail.class;
			this.__url = "/course/exercise/getexporttaskdetail";
			this.__method = 1;
			this.taskId = taskId;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/exercise/getexporttaskdetail").append("?");
			// For taskId 42, the result ends in "getexporttaskdetail?&taskId=42".
			sb.append("&taskId=").append(this.taskId);
			return sb.toString();
		}

		public static Input buildInput(int taskId) {
			return new Input(taskId);
		}
	}
}
