/*
 * Describes a voice send request carrying the recording length and the file size as two ints. Both
 * factories reach the private constructor, which binds the reply to VoiceSend and sets path and
 * method. getParams boxes the two ints into the map, and toString lists them after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class VoiceSend$Input extends InputBase
{
    public static final String URL = "/napi/voice/voicesend";
    public int voiceLen;//录音时长
    public int voiceSize;//语音文件大小

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("voiceLen", this.voiceLen);
        params.put("voiceSize", this.voiceSize);
        return params;
    }

    private VoiceSend$Input(int voiceLen, int voiceSize) {
        this.__aClass = VoiceSend.class;
        this.__url = URL;
        this.__method = 1;

        this.voiceLen = voiceLen;
        this.voiceSize = voiceSize;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        // Both values are ints, so they are appended without URL encoding; for 5 and 2048 the tail
        // reads ?&voiceLen=5&voiceSize=2048.
        sb.append("&voiceLen=").append(this.voiceLen);
        sb.append("&voiceSize=").append(this.voiceSize);
        return sb.toString();
    }

    public static VoiceSend$Input buildInput(int voiceLen, int voiceSize) {
        return new VoiceSend$Input(voiceLen, voiceSize);
    }

    /**
     * Produces the same object as buildInput.
     */
    public static VoiceSend$Input buildWebSocketInput(int voiceLen, int voiceSize) {
        return new VoiceSend$Input(voiceLen, voiceSize);
    }
}
