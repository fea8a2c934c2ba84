/*
 * Builds the exercise request from sid and tid. It names Exercise as its response class, with the
 * browse path and method code 1. getParams returns both strings raw, and toString URL-encodes them
 * after the configured host. Both factories yield the same object.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Exercise$Input extends InputBase {

    public static final String URL = "/search/browse/exercise";

    public String sid;
    public String tid;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("sid", sid);
        params.put("tid", tid);

        return params;
    }

    private Exercise$Input(final String sid, final String tid) {
        this.__aClass = Exercise.class;
        this.__url = URL;
        this.__method = 1;

        this.sid = sid;
        this.tid = tid;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(Config.getHost());
        url.append(URL).append("?");
        // sid and tid are both Strings, so both go through urlEncode.
        url.append("&sid=").append(StringUtils.urlEncode(sid));
        url.append("&tid=").append(StringUtils.urlEncode(tid));

        return url.toString();
    }

    public static Exercise$Input buildInput(final String sid, final String tid) {
        return new Exercise$Input(sid, tid);
    }

    public static Exercise$Input buildWebSocketInput(final String sid, final String tid) {
        return new Exercise$Input(sid, tid);
    }

}
