/*
 * Reports a payment result to /airclass/submit/paycheck: an order id string and an int payStatus,
 * with SubmitPaycheck as the response class. The private constructor sets InputBase and both
 * fields, and the two factories are the way in. getParams passes both raw, while toString prefixes
 * the host and encodes orderId.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SubmitPaycheck$Input extends InputBase {
    public static final String URL = "/airclass/submit/paycheck";
    public String orderId;
    public int payStatus;

    /**
     * orderId is a String here, matching SubmitOrder.orderId, so it can be passed straight
     * through.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", this.orderId);
        params.put("payStatus", this.payStatus);
        return params;
    }

    private SubmitPaycheck$Input(String orderId, int payStatus) {
        super.__aClass = SubmitPaycheck.class;
        super.__url = "/airclass/submit/paycheck";
        super.__method = 1;
        this.orderId =orderId;
        this.payStatus =payStatus;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append(Config.getHost()).append(URL).append("?");
        // orderId is encoded because it is a string; payStatus is appended as a number.
        build.append("&orderId=").append(StringUtils.encode(orderId));
        build.append("&payStatus=").append(payStatus);
        return build.toString();
    }

    public static SubmitPaycheck$Input buildInput(String orderId, int payStatus) {
        return  new SubmitPaycheck$Input(orderId, payStatus);
    }

    public static SubmitPaycheck$Input buildWebSocketInput(String orderId, int payStatus) {
        return  new SubmitPaycheck$Input(orderId, payStatus);
    }
}
