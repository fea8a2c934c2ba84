/*
 * Builds the token-login request from a signature, an int login type and an operator code, with
 * SessionTokenLoginGetToken as the reply class, whose provider, show and token fields carry the
 * answer. buildInput is the only way to create it, and getParams and toString read the three
 * public fields each time they run.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionTokenLoginGetToken$Input extends InputBase {
    public static final String URL = "/session/submit/tokenlogingettoken";

    public String signature;
    public int loginType;
    public String operatorCode;

    @Override
    public Map<String, Object> getParams() {
        // Each call makes a new HashMap; since HashMap accepts null values, a null signature or
        // operatorCode is stored as null under its key.
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("signature", signature);
        __params.put("loginType", loginType);
        __params.put("operatorCode", operatorCode);
        return __params;
    }

    private SessionTokenLoginGetToken$Input(String signature, int loginType, String operatorCode) {
        __aClass = SessionTokenLoginGetToken.class;
        __url = URL;
        __method = 1;
        this.signature = signature;
        this.loginType = loginType;
        this.operatorCode = operatorCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // Both strings go through StringUtils.encode, while loginType, an int, is appended raw.
        sb.append("&signature=").append(StringUtils.encode(signature));
        sb.append("&loginType=").append(loginType);
        sb.append("&operatorCode=").append(StringUtils.encode(operatorCode));
        return sb.toString();
    }

    public static SessionTokenLoginGetToken$Input buildInput(String signature, int loginType, String operatorCode) {
        return new SessionTokenLoginGetToken$Input(signature, loginType, operatorCode);
    }
}
