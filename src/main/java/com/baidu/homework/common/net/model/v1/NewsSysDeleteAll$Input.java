/*
 * Builds the parameterless delete-all request for system messages. The private constructor sets
 * the response type NewsSysDeleteAll, the path and method code 1. toString yields the
 * Config.getHost prefix, the path and a question mark.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class NewsSysDeleteAll$Input extends InputBase {

    public static final String URL = "/course/news/sysdeleteall";
    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent, and each call returns a new empty map.
        Map<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    private NewsSysDeleteAll$Input() {
        __aClass = NewsSysDeleteAll.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        return sb.toString();
    }

    public static NewsSysDeleteAll$Input buildInput() {
        return new NewsSysDeleteAll$Input();
    }

    /**
     * Returns exactly what buildInput returns.
     */
    public static NewsSysDeleteAll$Input buildWebSocketInput() {
    	NewsSysDeleteAll$Input httpInput = buildInput();
        return httpInput;
    }
    
}
