/*
 * Builds the /charge/coupon/placeorder request from two strings, itemId and from, with
 * ChargePlaceOrder as the result type and __method 1. getParams puts both strings unchanged under
 * their own names, so a null argument is stored as a null map value. toString passes each string
 * through StringUtils.encode after Config.getHost(), the URL and '?'. Both static factories call
 * the same private constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ChargePlaceOrder$Input extends InputBase {
    public static final String URL = "/charge/coupon/placeorder";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("itemId", itemId);
        __params.put("from", from);
        return __params;
    }

    public String itemId;
    public String from;

    private ChargePlaceOrder$Input(String itemId, String from) {
        __aClass = ChargePlaceOrder.class;
        __url = URL;
        __method = 1;
        this.itemId = itemId;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        // Keys appear in the order itemId, then from, as '?&itemId=...&from=...'.
        sb.append("&itemId=").append(StringUtils.encode(itemId));
        sb.append("&from=").append(StringUtils.encode(from));

        return sb.toString();
    }

    public static ChargePlaceOrder$Input buildInput(String itemId, String from) {
        return new ChargePlaceOrder$Input(itemId, from);
    }

    public static ChargePlaceOrder$Input buildWebSocketInput(String itemId, String from) {
        return new ChargePlaceOrder$Input(itemId, from);
    }
}
