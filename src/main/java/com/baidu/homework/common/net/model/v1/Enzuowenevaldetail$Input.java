/*
 * Builds the detail request for one essay evaluation, identified by sid, at
 * /search/browse/enzuowenevaldetail. The Enzuowenevaldetail response has the same html, content
 * and sid fields as the submit response. getParams returns the raw sid, while toString prefixes
 * Config.getHost() and URL-encodes it.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * enzuowenevaldetail
 *
 */
public class Enzuowenevaldetail$Input extends InputBase {

    public static final String URL = "/search/browse/enzuowenevaldetail";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        // A fresh map is made on each call, holding only sid; a null sid becomes a null value.
        params.put("sid", sid);
        return params;
    }

    public String sid;

    private Enzuowenevaldetail$Input(String sid) {
        __aClass = Enzuowenevaldetail.class;
        __url = URL;
        __method = 1;

        this.sid = sid;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        // Produces host + "/search/browse/enzuowenevaldetail?&sid=" + the encoded sid.
        ret.append("&sid=").append(StringUtils.urlEncode(sid));

        return ret.toString();
    }

    /**
     * enzuowenevaldetail
     * @param sid 唯一标识
     */
    public static Enzuowenevaldetail$Input buildInput(String sid) {
        Enzuowenevaldetail$Input input = new Enzuowenevaldetail$Input(sid);
        return input;
    }

    /**
     * enzuowenevaldetail
     * @param sid 唯一标识
     */
    public static Enzuowenevaldetail$Input buildWebSocketInput(String sid) {
        Enzuowenevaldetail$Input input = new Enzuowenevaldetail$Input(sid);
        return input;
    }
}
