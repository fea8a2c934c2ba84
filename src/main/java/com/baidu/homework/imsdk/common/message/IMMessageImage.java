/*
 * Builds an image chat message carrying a content string plus width and height, and serializes the
 * shared model fields to JSON. Constructors set type 1002 and the same issend, isread and
 * isTeacherSender defaults as the other message classes. The no-argument form leaves content,
 * width and height at whatever IMMessageModel holds.
 */
package com.baidu.homework.imsdk.common.message;

import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.livecommon.LiveCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageImage extends IMMessageModel {

    /**
     * Width and height are written under the short keys w and h. On a JSONException the trace is
     * printed and null is returned.
     */
    public String getJsonData() {
        String ret = null;
        try {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("msgid", msgid);
            data.put("issend", issend);
            data.put("isread", isread);
            data.put("content", content);
            data.put("w", width);
            data.put("h", height);
            data.put("sender", sender);
            data.put("session", session);
            data.put("receiver", receiver);
            data.put("createtime", createTime);
            data.put("isteachersender", isTeacherSender);
            ret = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getContent() {
        return content;
    }

    /**
     * createTime is read once and copied into receiverTime, so both hold the same
     * System.currentTimeMillis value.
     */
    public IMMessageImage(String content, int w, int h) {
        type = 1002;
        this.content = content;
        this.sender = LiveCommon.getInstance().getServerTime();
        this.createTime = System.currentTimeMillis();
        this.width = w;
        this.height = h;
        this.receiverTime = createTime;
        this.issend = 1;
        this.isread = 1;
        this.isTeacherSender = 0;
    }

    public IMMessageImage() {
        type = 1002;
        this.sender = LiveCommon.getInstance().getServerTime();
        this.createTime = System.currentTimeMillis();
        this.receiverTime = createTime;
        this.issend = 1;
        this.isread = 1;
        this.isTeacherSender = 0;
    }
}
