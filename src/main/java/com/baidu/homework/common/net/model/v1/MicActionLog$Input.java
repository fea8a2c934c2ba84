/*
 * Builds a request to the notice log endpoint that carries an action code, a request id, a
 * message, a user id and a lesson id. The private constructor, reached only through buildInput,
 * records the response type MicActionLog, the path and method code 1 along with the five values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class MicActionLog$Input extends InputBase {

    public static final String URL = "/elive/notice/log";
    //动作类型
    public int action;
    //本次请求的唯一标识
    public String requestId;
    //记录的文本信息
    public String message;
    //用户的uid
    public long uid;
    //课次id
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        // Only action, requestId and message go into the map; uid and lessonId appear only in the
        // toString text.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("action", action);
        map.put("requestId", requestId);
        map.put("message", message);
        return map;
    }

    private MicActionLog$Input(String requestId, int action, String message, long uid, int lessonId) {
        __aClass = MicActionLog.class;
        __url = URL;
        __method = 1;

        this.action = action;
        this.requestId = requestId;
        this.message = message;
        this.uid = uid;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // Pairs are joined without a leading ampersand, and requestId and message are appended
        // unencoded. source=android and ctime, the current time in milliseconds, are added, so two
        // calls on one instance give different strings.
        sb.append("action=").append(action).append("&requestId=").append(requestId).append("&message=").append
                (message).append("&uid=").append(uid).append("&lessonId=").append(lessonId).append ("&source=android")
                .append("&ctime=").append(System.currentTimeMillis());
        return sb.toString();
    }

    public static MicActionLog$Input buildInput(String requestId,int action, String message, long uid, int lessonId) {
        return new MicActionLog$Input(requestId, action, message, uid, lessonId);
    }
    
}
