/*
 * Builds the parameterless /charge/coupon/list request, recording ChargeCouponList as the result
 * type and __method 1. buildInput and buildWebSocketInput both return a new instance through the
 * private constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class ChargeCouponList$Input extends InputBase {
    public static final String URL = "/charge/coupon/list";

    @Override
    public Map<String, Object> getParams() {
        // The map is always empty, so only the URL identifies the request.
        Map<String, Object> __params = new HashMap<String, Object>();

        return __params;
    }

    private ChargeCouponList$Input() {
        __aClass = ChargeCouponList.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // toString ends at the bare '?' after Config.getHost() and the URL.
        sb.append(URL).append("?");

        return sb.toString();
    }

    public static ChargeCouponList$Input buildInput() {
        return new ChargeCouponList$Input();
    }

    public static ChargeCouponList$Input buildWebSocketInput() {
        return new ChargeCouponList$Input();
    }
}
