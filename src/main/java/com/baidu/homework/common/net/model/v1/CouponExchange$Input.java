/*
 * Request descriptor for the coupon exchange call, which carries one string code. getParams
 * returns the code unchanged in a map, and toString builds a readable URL with the code passed
 * through StringUtils.urlEncode. The private constructor ties the request to CouponExchange as its
 * result type, so instances come only from the two factories.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CouponExchange$Input extends InputBase {
    public static final String URL = "/pay/couponsubmit/pullusercouponcode";
    public String code;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __paramsMaps = new HashMap<String, Object>();
        // The raw code goes into the map, and only the toString form is URL-encoded.
        __paramsMaps.put("code", code);
        return __paramsMaps;
    }

    private CouponExchange$Input(String code) {
        this.__aClass = CouponExchange.class;
        this.__url = URL;
        this.__method = 1;

        this.code = code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost()).append(URL).append("?");
        // Encoding keeps characters in the code from breaking the query string of the rendered
        // URL.
        sb.append("&code=").append(StringUtils.urlEncode(code));
        return sb.toString();
    }

    public static CouponExchange$Input buildInput(String code) {
        return new CouponExchange$Input(code);
    }

    /**
     * Builds exactly the same object as buildInput.
     */
    public static CouponExchange$Input buildWebSocketInput(String code) {
        return new CouponExchange$Input(code);
    }
}
