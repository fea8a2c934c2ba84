/*
 * Reports a player event for a lesson. Input carries action, lessonId, uid, delay and cdn, and the
 * outer class declares no response fields. buildInput reaches the private constructor, which sets
 * __aClass, __url and __method, and getParams supplies the five values as a map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GuoYuanPlayerLog implements Serializable {

    public static class Input extends InputBase {
        public String action;
        public int lessonId;
        public long uid;
        public int delay;
        public String cdn;
        public static final String URL = "/gnmis/api/guoyuanplayerlog";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("action", this.action);
            params.put("uid", this.uid);
            params.put("lessonId", this.lessonId);
            params.put("delay", this.delay);
            params.put("cdn", this.cdn);
            return params;
        }

        private Input(String action, int lessonId, long uid, int delay, String cdn) {
            __aClass = GuoYuanPlayerLog.class;
            __url = "/gnmis/api/guoyuanplayerlog";
            __method = 1;
            this.action = action;
            this.lessonId = lessonId;
            this.uid = uid;
            this.delay = delay;
            this.cdn = cdn;
        }

        /**
         * Differs from the other toString methods here. It starts with a fixed host instead of
         * LiveCommon.getAppName(), puts action first with no leading &, passes only cdn through
         * StringUtils.encode, and appends os=android and ctime, neither of which is in getParams.
         * Because ctime comes from System.currentTimeMillis(), two calls on the same Input give
         * different strings.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("http://www.service.example").append("/gnmis/api/guoyuanplayerlog").append("?");
            builder.append("action=").append(this.action);
            builder.append("&lessonId=").append(this.lessonId);
            builder.append("&delay=").append(this.delay);
            builder.append("&uid=").append(this.uid);
            builder.append("&cdn=").append(StringUtils.encode(this.cdn));
            builder.append("&os=android");
            builder.append("&ctime=").append(System.currentTimeMillis());
            return builder.toString();
        }

        public static Input buildInput(String action, int lessonId, long uid, int delay, String cdn) {
            return new Input(action, lessonId, uid, delay, cdn);
        }
    }
}
