/*
 * Builds a request to /search/submit/delenzuowenevallist carrying one sid, with
 * Delenzuowenevallist as the field-less response type. The two factories construct identical
 * instances through the private constructor. getParams and toString both read the public sid field
 * when called, and toString prefixes Config.getHost() instead of an app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * delenzuowenevallist
 *
 */
public class Delenzuowenevallist$Input extends InputBase {

    public static final String URL = "/search/submit/delenzuowenevallist";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("sid", sid);
        return params;
    }

    public String sid;

    private Delenzuowenevallist$Input(String sid) {
        __aClass = Delenzuowenevallist.class;
        __url = URL;
        __method = 1;

        this.sid = sid;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        // The first parameter follows the question mark with an ampersand, giving host + path +
        // "?&sid=" + the URL-encoded sid.
        ret.append("&sid=").append(StringUtils.urlEncode(sid));

        return ret.toString();
    }

    /**
     * delenzuowenevallist
     * @param sid 唯一标识
     */
    public static Delenzuowenevallist$Input buildInput(String sid) {
        Delenzuowenevallist$Input input = new Delenzuowenevallist$Input(sid);
        return input;
    }

    /**
     * delenzuowenevallist
     * @param sid 唯一标识
     */
    public static Delenzuowenevallist$Input buildWebSocketInput(String sid) {
        Delenzuowenevallist$Input input = new Delenzuowenevallist$Input(sid);
        return input;
    }
}
