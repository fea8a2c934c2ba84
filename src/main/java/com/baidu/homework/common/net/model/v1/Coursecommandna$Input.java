/*
 * Request for /course/api/coursecommandna keyed by a grade name string. The constructor binds the
 * Coursecommandna reply type, the path and method code 1. getParams sends the raw name, and
 * toString sends the encoded one.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Coursecommandna$Input extends InputBase {
    public static final String URL = "/course/api/coursecommandna";

    /** 年级名称 */
    public String gradeName;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The raw string goes into the map unencoded; a null name is stored as a null value.
        map.put("gradeName", gradeName);
        return map;
    }

    private Coursecommandna$Input(String gradeName) {
        __aClass = Coursecommandna.class;
        __url = URL;
        __method = 1;
        this.gradeName = gradeName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // The grade name passes through StringUtils.encode, giving host +
        // "/course/api/coursecommandna?&gradeName=" followed by its encoded form.
        sb.append("&gradeName=").append(StringUtils.encode(gradeName));
        return sb.toString();
    }

    public static Coursecommandna$Input buildInput(String gradeName) {
        return new Coursecommandna$Input(gradeName);
    }

    public static Coursecommandna$Input buildWebSocketInput(String gradeName) {
        return new Coursecommandna$Input(gradeName);
    }
}
