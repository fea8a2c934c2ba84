/*
 * Asks for more answers given a sid and a logId. The nested Answers class holds a gzip int and a
 * list of html strings. The outer class has no fields and only groups Answers and Input, and both
 * factories build the Input through the same private constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多其他答案
 */
@SuppressWarnings("ALL")
public class Searchsearchother {

    public static class Answers implements Serializable {
        public int gzip = 0;
        public List<String> htmls = new ArrayList<String>();
    }

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/search/browse/searchother";

        // 全文搜索ID
        public String sid;

        // 日志ID
        public long logId;

        @Override
        public Map<String, Object> getParams() {
            // A new map on each call, holding sid, which may be null, and logId boxed as a Long.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("sid", sid);
            params.put("logId", logId);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append("/search/browse/searchother").append("?");
            // sid passes through StringUtils.encode here but enters the getParams map unchanged;
            // logId is appended as plain digits.
            sb.append("&sid=").append(StringUtils.encode(sid));
            sb.append("&logId=").append(logId);
            return sb.toString();
        }

        private Input(String sid, long logId) {
            __aClass = Searchsearchother.class;
            __url = URL;
            __method = 1;
            this.sid = sid;
            this.logId = logId;
        }

        public static Input buildInput(String sid, long logId) {
            return new Input(sid, logId);
        }

        /**
         * Builds the same Input as buildInput does for equal arguments.
         */
        public static Input buildWebSocketInput(String sid, long logId) {
            return new Input(sid, logId);
        }
    }
}
