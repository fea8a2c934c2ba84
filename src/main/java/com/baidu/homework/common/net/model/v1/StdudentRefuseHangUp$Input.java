/*
 * Builds the refuseMic request from a lesson id, a user id and a message through its only factory,
 * buildWebSocketInput. getParams returns the three values in a map, and toString lists them after
 * the text from LiveCommon.getAppName.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class StdudentRefuseHangUp$Input extends InputBase {
    public long uid;
    public int lessonId;
    public String message;

    public static final String URL = "/elive/interact/refuseMic";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();

        params.put("lessonId", lessonId);

        params.put("uid", this.uid);

        params.put("message", this.message);

        return params;
    }

    /**
     * Arguments arrive in the order lessonId, uid, message, which differs from the field
     * declarations, so callers must pass lessonId first.
     */
    private StdudentRefuseHangUp$Input(int lessonId, long uid, String message) {
        super();
        this.__aClass = StdudentRefuseHangUp.class;
        this.__url = URL;
        this.__method = 1;

        this.uid = uid;

        this.lessonId = lessonId;

        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(LiveCommon.getAppName());
        buff.append(URL).append("?");
        buff.append("&lessonId=").append(lessonId);
        buff.append("&uid=").append(uid);
        // message is appended exactly as given, so a null message prints as the text null.
        buff.append("&message=").append(message);
        return buff.toString();
    }

    public static StdudentRefuseHangUp$Input buildWebSocketInput(int lessonId, long uid, String message) {
        return new StdudentRefuseHangUp$Input(lessonId, uid, message);
    }

}
