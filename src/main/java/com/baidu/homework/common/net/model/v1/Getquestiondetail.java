/*
 * Models a request for one Q&A question's detail, looked up by a long id. The reply holds a list
 * of question-detail items and a status object, both non-null from the start. Unlike most reply
 * classes in this package, this one does not implement Serializable.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getquestiondetail {
    public List<Getquestiondetail$QuestionDetailListItem> questionList = new ArrayList<Getquestiondetail$QuestionDetailListItem>();
    public Getquestiondetail$QuestionStatusInfo statusInfo = new Getquestiondetail$QuestionStatusInfo();


	public static class Input extends InputBase {
		public static final String URL = "/course/dayi/getquestiondetail";
		public long qid;  //问题id;

		@Override
		public Map<String, Object> getParams() {
			Map urlParams = new HashMap();
			// The id is boxed as a Long, so values beyond the int range are kept intact.
			urlParams.put("qid", Long.valueOf(this.qid));
			return urlParams;
		}

		
		/**
		 * Sets the inherited class, path and __method 1, then stores qid unchanged.
		 */
		private Input(long qid) {
			this.__aClass = Getquestiondetail.class;
			this.__url = "/course/dayi/getquestiondetail";
			this.__method = 1;
			this.qid = qid;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append("/course/dayi/getquestiondetail").append("?");
			// For qid 123, the result ends in "getquestiondetail?&qid=123".
			sb.append("&qid=").append(this.qid);
			return sb.toString();
		}

		public static Input buildInput(long qid) {
			return new Input(qid);
		}

		/**
		 * Takes an int, which is widened to long for the constructor, so ids beyond the int range
		 * can only go through buildInput.
		 */
		public static Input buildWebSocketInput(int qid) {
			return new Input(qid);
		}
	}
}
