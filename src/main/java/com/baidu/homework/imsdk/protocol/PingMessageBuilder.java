/*
 * Builds the heartbeat text as a JSON object with the fixed sig_no and the last round-trip time
 * nested under data, returned as a string.
 */
package com.baidu.homework.imsdk.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳指令: {"sig_no":50000,"data":{"ping_pong_time":上次心跳往返毫秒}}
 */
public class PingMessageBuilder {

    public static String build(int lastPingPongTime) {
        JSONObject json = new JSONObject();
        try {
            json.put("sig_no", 50000);
            JSONObject data = new JSONObject();
            data.put("ping_pong_time", lastPingPongTime);
            json.put("data", data);
        } catch (JSONException e) {
            // With non-null keys and int values these puts do not throw, so the returned text
            // holds both fields.
            e.printStackTrace();
        }
        return json.toString();
    }
}
