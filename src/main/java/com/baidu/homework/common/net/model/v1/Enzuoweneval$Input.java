/*
 * Builds the submit request for /search/submit/enzuoweneval, pairing a sid with the essay text in
 * content. The Enzuoweneval response echoes both and adds an html result. Both factories construct
 * the same object, and getParams and toString read the two public fields at call time.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * enzuoweneval
 *
 */
public class Enzuoweneval$Input extends InputBase {

    public static final String URL = "/search/submit/enzuoweneval";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("sid", sid);
        // The full essay text goes into the map unencoded; only toString encodes it.
        params.put("content", content);
        return params;
    }

    public String sid;

    public String content;

    /**
     * Parameter order is sid, then content. Both are Strings, so swapped arguments still compile.
     */
    private Enzuoweneval$Input(String sid, String content) {
        __aClass = Enzuoweneval.class;
        __url = URL;
        __method = 1;

        this.sid = sid;

        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        ret.append("&sid=").append(StringUtils.urlEncode(sid));
        // Parameters are appended in the order sid, then content, each after its own ampersand.
        ret.append("&content=").append(StringUtils.urlEncode(content));

        return ret.toString();
    }

    /**
     * enzuoweneval
     * @param sid 唯一标识
     * @param content 上传的作文原文
     */
    public static Enzuoweneval$Input buildInput(String sid, String content) {
        Enzuoweneval$Input input = new Enzuoweneval$Input(sid, content);
        return input;
    }

    /**
     * enzuoweneval
     * @param sid 唯一标识
     * @param content 上传的作文原文
     */
    public static Enzuoweneval$Input buildWebSocketInput(String sid, String content) {
        Enzuoweneval$Input input = new Enzuoweneval$Input(sid, content);
        return input;
    }
}
