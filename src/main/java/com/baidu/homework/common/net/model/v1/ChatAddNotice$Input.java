/*
 * Builds the /chat/stat/addnotice request for a single string, value, with ChatAddNotice as the
 * result type and __method 1. getParams puts value in unchanged. toString URL-encodes it with
 * URLEncoder in UTF-8 after getAppName(), the URL and '?'.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ChatAddNotice$Input extends InputBase {
    public static final String URL = "/chat/stat/addnotice";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("value", value);
        return __params;
    }

    public String value;

    private ChatAddNotice$Input(String value) {
        __aClass = ChatAddNotice.class;
        __url = URL;
        __method = 1;
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // value is appended URL-encoded under the key value, as getParams sends it.
        sb.append("&value=");
        try {
            // String.valueOf turns a null value into the text null before encoding, so toString
            // does not throw here; a space becomes '+'.
            sb.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // On UnsupportedEncodingException the value is appended raw rather than dropped.
            sb.append(value);
        }

        return sb.toString();
    }

    public static ChatAddNotice$Input buildInput(String value) {
        return new ChatAddNotice$Input(value);
    }

    public static ChatAddNotice$Input buildWebSocketInput(String value) {
        return new ChatAddNotice$Input(value);
    }
}
