/*
 * Describes one request to the classroom image path: buildInput stores the live id and key,
 * getParams hands them over as a map, and toString spells the same values out as a readable url on
 * Config's host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FlippedClassInGetImage$Input extends InputBase {
    public static final String URL = "/flipped-classin/room/getimage";

    public int liveId;
    public String key;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("liveId", liveId);
        __params.put("key", key);
        return __params;
    }

    /**
     * Private, so buildInput is the only way to create one; it fills the inherited InputBase
     * fields with the reply class, the path and method code 1 before storing the arguments.
     */
    private FlippedClassInGetImage$Input(int liveId, String key) {
        __aClass = FlippedClassInGetImage.class;
        __url = URL;
        __method = 1;
        this.liveId = liveId;
        this.key = key;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&liveId=").append(liveId);
        sb.append("&key=").append(StringUtils.encode(key));
        return sb.toString();
    }

    public static FlippedClassInGetImage$Input buildInput(int liveId, String key) {
        return new FlippedClassInGetImage$Input(liveId, key);
    }
}
