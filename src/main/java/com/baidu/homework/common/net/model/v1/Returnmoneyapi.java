/*
 * Builds a parameterless request for /stucenter/na/account/returnmoneyapi and models its reply as
 * three strings. Unlike the other outer classes here it does not implement Serializable, though
 * its nested Input extends InputBase like the rest.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Returnmoneyapi {
    public String from = "";
    public String lastfrom = "";
    public String returnMoneyUrl = "";


    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/stucenter/na/account/returnmoneyapi";

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(LiveCommon.getAppName());
            // With no parameters, the result is only the prefix, the path and a trailing question
            // mark.
            sb.append(URL).append("?");
            return sb.toString();
        }

        private Input() {
            __aClass = Returnmoneyapi.class;
            __url = URL;
            __method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
