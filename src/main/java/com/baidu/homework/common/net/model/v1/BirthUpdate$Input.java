/*
 * Builds the /napi/user/birthupdate request carrying one string, date, with BirthUpdate as the
 * result type and __method 1. getParams sends date unchanged under the key date. toString appends
 * it after Config.getHost(), the URL and '?&date=', passed through StringUtils.encode.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BirthUpdate$Input extends InputBase {
    public static final String URL = "/napi/user/birthupdate";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("date", date);
        return __params;
    }

    public String date;

    private BirthUpdate$Input(String date) {
        __aClass = BirthUpdate.class;
        __url = URL;
        __method = 1;
        this.date = date;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        sb.append("&date=").append(StringUtils.encode(date));

        return sb.toString();
    }

    public static BirthUpdate$Input buildInput(String date) {
        return new BirthUpdate$Input(date);
    }

    /**
     * Returns the same object as buildInput. The constructor is private, so these two factories
     * are the only way to create one.
     */
    public static BirthUpdate$Input buildWebSocketInput(String date) {
        return new BirthUpdate$Input(date);
    }
}
