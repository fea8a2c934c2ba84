/*
 * Request for a graphic verification code. It carries no parameters, so getParams returns an empty
 * map and toString is just the configured host plus URL and "?".
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取图形验证码
 */
public class GetVcode$Input extends InputBase {


    public static final String URL = "/napi/ajax/getvcode";

    @Override
    public Map<String, Object> getParams() {
        return new HashMap();
    }
    private GetVcode$Input() {
        __aClass = GetVcode.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        // Uses Config.getHost() rather than LiveCommon.getAppName() as the prefix.
        _sb.append(Config.getHost());
        _sb.append(URL).append("?");
        return _sb.toString();
    }

    public static GetVcode$Input buildInput() {
        return new GetVcode$Input();
    }

    /**
     * Gives the same result as buildInput.
     */
    public static GetVcode$Input buildWebSocketInput() {
        return new GetVcode$Input();
    }
}
