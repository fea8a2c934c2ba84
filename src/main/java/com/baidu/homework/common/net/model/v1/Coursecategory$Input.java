/*
 * Request for /airclass/course/category, filtered by one course type id. The constructor ties it
 * to the Coursecategory reply type, that path and method code 1. toString prints the host, the
 * path and the id as a query pair.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Coursecategory$Input extends InputBase {
    public static final String URL = "/airclass/course/category";

    /** 课程类型id */
    public int typeId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The type id is the only parameter and is stored as a boxed Integer.
        map.put("typeId", typeId);
        return map;
    }

    private Coursecategory$Input(int typeId) {
        __aClass = Coursecategory.class;
        __url = URL;
        __method = 1;
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // Type id 3 gives host + "/airclass/course/category?&typeId=3".
        sb.append("&typeId=").append(typeId);
        return sb.toString();
    }

    public static Coursecategory$Input buildInput(int typeId) {
        return new Coursecategory$Input(typeId);
    }

    public static Coursecategory$Input buildWebSocketInput(int typeId) {
        return new Coursecategory$Input(typeId);
    }
}
