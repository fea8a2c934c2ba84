/*
 * Builds a plain text chat message and serializes it to JSON. It is also the base for the notice,
 * system and timeline classes, which run these constructors first and then overwrite type. Both
 * constructors set type 1001, stamp createTime and receiverTime with the same current millisecond,
 * and mark issend and isread as 1.
 */
package com.baidu.homework.imsdk.common.message;

import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.livecommon.LiveCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageText extends IMMessageModel {

    /**
     * Writes ten fields under lower-case keys. Subclasses reuse this unchanged, so their JSON
     * differs only in the type value. On a JSONException it returns null.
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
     * Content is stored as passed, so null content stays null.
     */
    public IMMessageText(String content) {
        this.content = content;
        type = 1001;
        this.sender = LiveCommon.getInstance().getServerTime();
        this.createTime = System.currentTimeMillis();
        this.receiverTime = createTime;
        this.issend = 1;
        this.isread = 1;
        this.isTeacherSender = 0;
    }

    public IMMessageText() {
        type = 1001;
        this.sender = LiveCommon.getInstance().getServerTime();
        this.createTime = System.currentTimeMillis();
        this.receiverTime = createTime;
        this.issend = 1;
        this.isread = 1;
        this.isTeacherSender = 0;
    }

}
