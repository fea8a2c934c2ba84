/*
 * Builds an audio chat message on the shared IMMessageModel fields and turns it into a JSON
 * string. Both constructors fill the same defaults: type 1003, issend and isread 1,
 * isTeacherSender 0, and receiverTime equal to createTime. getJsonData reads the fields only when
 * it is called, so any field changed after construction is what gets serialized.
 */
package com.baidu.homework.imsdk.common.message;

import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.livecommon.LiveCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageAudio extends IMMessageModel {

    /**
     * On a JSONException the trace is printed and null is returned rather than thrown, so callers
     * must handle null. The length value goes out under the key audiolenght, spelled that way,
     * beside audiosize and audiostate.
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
            data.put("audiolenght", audioLenght);
            data.put("sender", sender);
            data.put("session", session);
            data.put("receiver", receiver);
            data.put("createtime", createTime);
            data.put("isteachersender", isTeacherSender);
            data.put("audiosize", audioSize);
            data.put("audiostate", audioState);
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
     * Takes the content string plus the three audio numbers as given, with no range checks.
     */
    public IMMessageAudio(String content, int audioLenght, int audioSize, int audioState) {
        type = 1003;
        this.content = content;
        this.audioLenght = audioLenght;
        this.audioSize = audioSize;
        this.audioState = audioState;
        this.sender = LiveCommon.getInstance().getServerTime();
        this.createTime = System.currentTimeMillis();
        this.receiverTime = createTime;
        this.issend = 1;
        this.isread = 1;
        this.isTeacherSender = 0;
    }

    public IMMessageAudio() {
        type = 1003;
        this.sender = LiveCommon.getInstance().getServerTime();
        this.createTime = System.currentTimeMillis();
        this.receiverTime = createTime;
        this.issend = 1;
        this.isread = 1;
        this.isTeacherSender = 0;
    }
}
