/*
 * Describes the text search request: buildInput stores a session id and the search text, getParams
 * hands them to the request layer as a map, and toString renders the same two values as a URL on
 * the host from Config. The constructor also fills the InputBase fields that tie the request to
 * its path and to Searchtextsearch as the type the reply is read into.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Searchtextsearch$Input extends InputBase{

    /**
     * 会话id 
     */
    public String presid;
    /**
     * 题目搜索文字 
     */
    public String content;

    public static final String URL = "/search/submit/textsearch";

    /**
     * Builds a fresh map on each call from the current field values, so a field changed after
     * building is what gets sent.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("presid", presid);
        params.put("content", content);
        return params;
    }


    private Searchtextsearch$Input(String presid, String content) {
        this.__aClass = Searchtextsearch.class;
        this.__url = URL;
        this.__method = 1;

        this.presid = presid;
        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost())
            .append(URL)
            .append("?");  

        sb.append("&presid=").append(StringUtils.urlEncode(presid));
        sb.append("&content=").append(StringUtils.urlEncode(content));

        return sb.toString();
    }

    /**
     * @param presid 会话id
     * @param content 题目搜索文字
     */
    public static Searchtextsearch$Input  buildInput(String presid, String content) {
        // Both factories call the one private constructor, so buildInput and buildWebSocketInput
        // return equal requests.
        return new Searchtextsearch$Input(presid, content);
    }

    public static Searchtextsearch$Input  buildWebSocketInput(String presid, String content) {
        return new Searchtextsearch$Input(presid, content);
    }
}
