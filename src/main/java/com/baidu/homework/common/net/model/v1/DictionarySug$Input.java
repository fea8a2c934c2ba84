/*
 * Builds a suggestion query for /napi/dictionary/sug from a single word. The private constructor
 * records the URL, DictionarySug as the response class, and the word. getParams and toString
 * expose that word as the lone parameter.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索建议
 *
 */
public class DictionarySug$Input extends InputBase {

    public static final String URL = "/napi/dictionary/sug";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("word", word);
        return params;
    }

    public String word;

    private DictionarySug$Input(String word) {
        __aClass = DictionarySug.class;
        __url = URL;
        __method = 1;

        this.word = word;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(LiveCommon.getAppName());
        ret.append(URL).append("?");

        // The word goes through StringUtils.urlEncode only here; getParams puts the raw, unencoded
        // string in the map.
        ret.append("&word=").append(StringUtils.urlEncode(word));

        return ret.toString();
    }

    /**
     * 搜索建议
     * @param word 词语
     */
    public static DictionarySug$Input buildInput(String word) {
        DictionarySug$Input input = new DictionarySug$Input(word);
        return input;
    }

    /**
     * 搜索建议
     * @param word 词语
     */
    public static DictionarySug$Input buildWebSocketInput(String word) {
        DictionarySug$Input input = new DictionarySug$Input(word);
        return input;
    }
}
