/*
 * Request for /course/api/updateuserinfo that carries only a name. The private constructor sets
 * the InputBase response type, path and method code. getParams exposes the name as a raw map
 * entry, and toString writes it as an encoded query pair after Config.getHost().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Courseapiupdateuserinfo$Input extends InputBase {
    public static final String URL = "/course/api/updateuserinfo";

    public String name;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        return map;
    }

    private Courseapiupdateuserinfo$Input(String name) {
        __aClass = Courseapiupdateuserinfo.class;
        __url = URL;
        __method = 1;
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // For name "abc" the result is host + "/course/api/updateuserinfo?&name=" followed by the
        // encoded "abc".
        sb.append("&name=").append(StringUtils.encode(name));
        return sb.toString();
    }

    public static Courseapiupdateuserinfo$Input buildInput(String name) {
        return new Courseapiupdateuserinfo$Input(name);
    }

    public static Courseapiupdateuserinfo$Input buildWebSocketInput(String name) {
        return new Courseapiupdateuserinfo$Input(name);
    }
}
