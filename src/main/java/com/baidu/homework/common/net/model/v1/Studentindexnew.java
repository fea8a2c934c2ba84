/*
 * Models the /stucenter/na/course/studentindex endpoint, which is asked with two strings,
 * monthTime and dayTime, and answers with todayDate, dateList and courseList. Its constructor sets
 * method code 0, unlike the course/student inputs, which use 1. toString passes both strings
 * through StringUtils.encode before appending them, while getParams puts them in the map exactly
 * as given.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Studentindexnew {
    public String todayDate = "";
    public String dateList = "";
    public List<Studentindexnew$CourseListItem> courseList = new ArrayList<Studentindexnew$CourseListItem>();


    public static class Input extends InputBase {
        public static final String URL = "/stucenter/na/course/studentindex";
        /**
         * No format is checked here; whatever strings buildInput gets are what getParams sends.
         */
        public String monthTime;
        public String dayTime;

        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("monthTime", monthTime);
            map.put("dayTime", dayTime);
            return map;
        }

        public static Input buildInput(String monthTime, String dayTime) {
            return new Input(monthTime, dayTime);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName());
            builder.append(URL).append("?");
            // Encoding touches only this string, for example appName +
            // "/stucenter/na/course/studentindex?&monthTime=...&dayTime=...", and not the values
            // getParams returns.
            builder.append("&monthTime=").append(StringUtils.encode(this.monthTime));
            builder.append("&dayTime=").append(StringUtils.encode(this.dayTime));
            return builder.toString();
        }

        private Input(String monthTime, String dayTime) {
            __aClass = Studentindexnew.class;
            __url = URL;
            __method = 0;
            this.monthTime = monthTime;
            this.dayTime = dayTime;
        }
    }

}
