/*
 * Builds the /course/api/cancelcoupon request for a single codeName, with Cancelcoupon as the
 * result type and __method 1. getParams puts codeName as given under its own key. toString writes
 * it after Config.getHost(), the URL and '?&codeName=', passed through StringUtils.encode.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Cancelcoupon$Input extends InputBase {
    public static final String URL = "/course/api/cancelcoupon";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("codeName", codeName);
        return __params;
    }

    public String codeName;

    private Cancelcoupon$Input(String codeName) {
        __aClass = Cancelcoupon.class;
        __url = URL;
        __method = 1;
        this.codeName = codeName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        sb.append("&codeName=").append(StringUtils.encode(codeName));

        return sb.toString();
    }

    public static Cancelcoupon$Input buildInput(String codeName) {
        return new Cancelcoupon$Input(codeName);
    }

    /**
     * Returns the same kind of object as buildInput; both factories just call the private
     * constructor, which takes codeName as its only argument.
     */
    public static Cancelcoupon$Input buildWebSocketInput(String codeName) {
        return new Cancelcoupon$Input(codeName);
    }
}
