/*
 * Wraps a single phone value into a request for /course/api/registersuccesssend. The outer class
 * has no fields and only holds the nested Input, whose buildInput factory is the only way to
 * create one.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RegisterSendInput implements Serializable {

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/course/api/registersuccesssend";
        public String phone;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // The field is named phone but is sent under the key phoneNum, the same key toString
            // writes. A null phone is stored as a null map value, and toString prints it as the
            // text null.
            params.put("phoneNum", phone);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(LiveCommon.getAppName());
            sb.append("/course/api/registersuccesssend").append("?");
            sb.append("&phoneNum=").append(phone);
            return sb.toString();
        }

        private Input(String phone) {
            __aClass = RegisterSendInput.class;
            __url = URL;
            __method = 1;
            this.phone = phone;
        }

        public static Input buildInput(String phone) {
            return new Input(phone);
        }
    }
}
