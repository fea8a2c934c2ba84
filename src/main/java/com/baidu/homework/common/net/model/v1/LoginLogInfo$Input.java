/*
 * Builds the request for /flipped-classin/loginfo/loginloginfo, taking an int role and a String
 * userDevice, and is linked through __aClass to LoginLogInfo. Only buildInput reaches the private
 * constructor. toString produces a URL on LiveCommon.getAppName(), and getParams returns the same
 * two values as a map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class LoginLogInfo$Input extends InputBase {

        public final static String URL = "/flipped-classin/loginfo/loginloginfo";

        public int role;

        public String userDevice;

        private LoginLogInfo$Input(int role, String userDevice) {
            __aClass = LoginLogInfo.class;
            __url = URL;
            __method = 1;

            this.role = role;
            this.userDevice = userDevice;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // userDevice is appended as it is, without StringUtils.urlEncode, so role 2 and
            // userDevice 'x' give prefix +
            // '/flipped-classin/loginfo/loginloginfo?&role=2&userDevice=x'. A null userDevice
            // prints as the text null.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&role=").append(this.role);
            URLBuilder.append("&userDevice=").append(this.userDevice);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("role", this.role);
            params.put("userDevice", this.userDevice);
            return params;
        }

        /**
         * Sole factory for this input.
         */
        public static LoginLogInfo$Input buildInput(int role, String userDevice) {
            return new LoginLogInfo$Input(role, userDevice);
        }
    }
