/*
 * Builds the system-message delete request, which carries a single keys string. The private
 * constructor sets NewsSysDelete as the response type, plus the path and method code 1. getParams
 * maps the raw keys string, and toString encodes it with StringUtils.encode after the
 * Config.getHost prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsSysDelete$Input extends InputBase {

    public static final String URL = "/course/news/sysdelete";
    //消息ID集合
    public String keys;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keys", keys);
        return map;
    }

    private NewsSysDelete$Input(String keys) {
        __aClass = NewsSysDelete.class;
        __url = URL;
        __method = 1;

        this.keys = keys;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        sb.append("&").append("keys=").append(StringUtils.encode(this.keys));
        return sb.toString();
    }

    public static NewsSysDelete$Input buildInput(String keys) {
        return new NewsSysDelete$Input(keys);
    }

    /**
     * Delegates to buildInput, so both factories yield the same kind of object.
     */
    public static NewsSysDelete$Input buildWebSocketInput(String keys) {
    	NewsSysDelete$Input httpInput = buildInput(keys);
        return httpInput;
    }
    
}
