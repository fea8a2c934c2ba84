/*
 * Builds the message-switch request from a type string and an int close flag. The private
 * constructor, reached through buildInput or buildWebSocketInput, records the response type
 * NewsSwitchSet, the path and method code 1. getParams returns both values unchanged, and toString
 * appends them after the Config.getHost prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsSwitchSet$Input extends InputBase {

    public static final String URL = "/course/news/switchset";
    //消息类型
    public String type;
    //是否关闭
    public int close;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("close", close);
        return map;
    }

    private NewsSwitchSet$Input(String type,int close) {
        __aClass = NewsSwitchSet.class;
        __url = URL;
        __method = 1;

        this.type = type;
        this.close = close;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        // Only the string type goes through StringUtils.encode; the int close is appended as
        // digits, so a close value of 1 gives &close=1.
        sb.append("&").append("type=").append(StringUtils.encode(this.type));
        sb.append("&").append("close=").append(this.close);
        return sb.toString();
    }

    public static NewsSwitchSet$Input buildInput(String type,int close) {
        return new NewsSwitchSet$Input(type,close);
    }

    public static NewsSwitchSet$Input buildWebSocketInput(String type,int close) {
    	NewsSwitchSet$Input httpInput = buildInput(type,close);
        return httpInput;
    }
    
}
