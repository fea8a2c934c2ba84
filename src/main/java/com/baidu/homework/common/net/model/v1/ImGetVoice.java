/*
 * Builds a request for the /im/basic/getvoice path carrying one voiceId; the outer class declares
 * no response fields. buildInput and buildWebSocketInput both call the same private constructor
 * with the same argument, so the objects they return cannot be told apart.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImGetVoice implements Serializable {

    public static class Input extends InputBase {
        public String voiceId;
        public static final String URL = "/im/basic/getvoice";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("voiceId", this.voiceId);
            return params;
        }

        private Input(String voiceId) {
            __aClass = ImGetVoice.class;
            __url = "/im/basic/getvoice";
            __method = 1;
            this.voiceId = voiceId;
        }

        /**
         * For voiceId "v1" the result is the app name, then /im/basic/getvoice?&voiceId= followed
         * by the StringUtils.encode form of "v1".
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/im/basic/getvoice").append("?");
            builder.append("&voiceId=").append(StringUtils.encode(this.voiceId));
            return builder.toString();
        }

        public static Input buildInput(String voiceId) {
            return new Input(voiceId);
        }

        public static Input buildWebSocketInput(String voiceId) {
            return new Input(voiceId);
        }
    }
}
