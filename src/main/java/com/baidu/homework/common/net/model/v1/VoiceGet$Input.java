/*
 * Requests one voice message by its ID. Both factory methods go through the private constructor,
 * which binds the reply to VoiceGet and sets path and method. getParams returns the single ID, and
 * toString appends it URL-encoded after the app name and path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class VoiceGet$Input extends InputBase
{
    public static final String URL = "/napi/voice/voiceget";
    public String voiceId;//语音ID

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("voiceId", this.voiceId);
        return params;
    }

    private VoiceGet$Input(String voiceId) {
        this.__aClass = VoiceGet.class;
        this.__url = URL;
        this.__method = 1;

        this.voiceId = voiceId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&voiceId=").append(StringUtils.urlEncode(this.voiceId));
        return sb.toString();
    }

    public static VoiceGet$Input buildInput(String voiceId) {
        return new VoiceGet$Input(voiceId);
    }

    /**
     * Same argument, same constructor and same object state as buildInput; nothing here marks the
     * input for a socket.
     */
    public static VoiceGet$Input buildWebSocketInput(String voiceId) {
        return new VoiceGet$Input(voiceId);
    }
}
