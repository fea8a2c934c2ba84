/*
 * Defines a request for the /im/basic/sendvoice path with three int values, voiceLen, voiceSize
 * and voiceFrom. It is a top-level class whose name contains $, and its __aClass points at
 * ImSendVoice. buildInput and buildWebSocketInput both call the private constructor with the same
 * arguments, so they return objects with the same field values. That constructor sets the
 * inherited __aClass, __url and __method.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class ImSendVoice$Input extends InputBase {
    public int voiceLen;
    public int voiceSize;
    public int voiceFrom;
    public static final String URL = "/im/basic/sendvoice";

    public Map<String, Object> getParams() {
        HashMap params = new HashMap();
        params.put("voiceLen", this.voiceLen);
        params.put("voiceSize", this.voiceSize);
        params.put("voiceFrom", this.voiceFrom);
        return params;
    }

    private ImSendVoice$Input(int voiceLen, int voiceSize, int voiceFrom) {
        __aClass = ImSendVoice.class;
        __url = "/im/basic/sendvoice";
        __method = 1;
        this.voiceLen = voiceLen;
        this.voiceSize = voiceSize;
        this.voiceFrom = voiceFrom;
    }

    /**
     * Only ints are appended, so nothing passes through StringUtils.encode. voiceLen 3, voiceSize
     * 1024 and voiceFrom 1 give a string ending ?&voiceLen=3&voiceSize=1024&voiceFrom=1.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(LiveCommon.getAppName()).append("/im/basic/sendvoice").append("?");
        builder.append("&voiceLen=").append(this.voiceLen);
        builder.append("&voiceSize=").append(this.voiceSize);
        builder.append("&voiceFrom=").append(this.voiceFrom);
        return builder.toString();
    }

    public static ImSendVoice$Input buildInput(int voiceLen, int voiceSize, int voiceFrom) {
        return new ImSendVoice$Input(voiceLen, voiceSize, voiceFrom);
    }

    public static ImSendVoice$Input buildWebSocketInput(int voiceLen, int voiceSize, int voiceFrom) {
        return new ImSendVoice$Input(voiceLen, voiceSize, voiceFrom);
    }
}
