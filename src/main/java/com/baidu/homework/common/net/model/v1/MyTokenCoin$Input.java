/*
 * Builds the parameterless token-coin request. buildInput calls the private constructor, which
 * sets the response type MyTokenCoin, the path and method code 1, and getParams returns an empty
 * map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class MyTokenCoin$Input extends InputBase {

    public static final String URL = "/napi/user/mytokencoin";
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    private MyTokenCoin$Input() {
        __aClass = MyTokenCoin.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The prefix comes from Config.getHost rather than LiveCommon.getAppName.
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        return sb.toString();
    }

    public static MyTokenCoin$Input buildInput() {
        return new MyTokenCoin$Input();
    }
    
}
