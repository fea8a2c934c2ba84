/*
 * Models the request to /napi/activity/sharesuccess, which carries one share URL. A static factory
 * calls the private constructor, and the constructor binds the response class, path and method
 * code on the inherited InputBase fields. getParams gives the parameter map, and toString renders
 * the same value as a host-prefixed query URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityShareSuccess$Input extends InputBase {
    public static final String URL = "/napi/activity/sharesuccess";

    public String shareurl;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("shareurl", shareurl);

        return map;
    }

    private ActivityShareSuccess$Input(String shareurl) {
        this.__aClass = ActivityShareSuccess.class;
        this.__url = URL;
        this.__method = 1;

        this.shareurl = shareurl;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // This is the only string parameter. It passes through StringUtils.encode here, while
        // getParams stores the raw value.
        sb.append("&shareurl=").append(StringUtils.encode(shareurl));

        return sb.toString();
    }

    public static ActivityShareSuccess$Input buildInput(String shareurl) {
        return new ActivityShareSuccess$Input(shareurl);
    }

    /**
     * Builds an object identical to the one from buildInput.
     */
    public static ActivityShareSuccess$Input buildWebSocketInput(String shareurl) {
        return new ActivityShareSuccess$Input(shareurl);
    }

}
