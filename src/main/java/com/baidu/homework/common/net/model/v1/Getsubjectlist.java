/*
 * Models a request with no parameters for the list of subjects. Each reply item gives a subject
 * id, its name and an icon URL. Input builds an empty parameter map and a query string that holds
 * only the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Getsubjectlist implements Serializable {

	public List<ListItem> list = new ArrayList();

	public static class Input extends InputBase {
		public static final String URL = "/course/exercise/getsubjectlist";

		@Override
		public Map<String, Object> getParams() {
			// Always returns a new empty map, since this request has no parameters.
			Map urlParams = new HashMap();
			return urlParams;
		}

		
		private Input() {
			this.__aClass = Getsubjectlist.class;
			this.__url = "/course/exercise/getsubjectlist";
			// Sets __method to 0, as Getseasoncate does, while most other inputs here set 1.
			this.__method = 0;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			// The query string ends at "?" with nothing after it.
			sb.append("/course/exercise/getsubjectlist").append("?");
			return sb.toString();
		}

		public static Input buildInput() {
			return new Input();
		}
	}

	public static class ListItem implements Serializable {
		public int subjectId = 0; //科目id;
		public String subjectName = ""; //科目名称;
		public String url = ""; //科目对应小图标;
	}
}
