package com.baidu.homework.livecommon.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of the live room's long connection: its sign number (type), id, text and the live
 * room it came for (extra).
 */
public class LcsMessage {
    public int type;
    public long id;
    public String msg;
    public long extra;
    public String toUid;

    /**
     * A message text {"sig_no":..,"msg_id":..,...} for the live room; null when it is not such JSON.
     */
    public static LcsMessage parse(String message, int liveId) {
        try {
            JSONObject json = new JSONObject(message);
            LcsMessage model = new LcsMessage();
            model.type = json.optInt("sig_no");
            model.id = json.optLong("msg_id");
            model.msg = message;
            model.extra = liveId;
            return model;
        } catch (JSONException e) {
            return null;
        }
    }
}
