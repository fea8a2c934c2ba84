/*
 * Describes a request for one order, identified by a long orderId, whose reply is read as
 * Coursetradepaydetail. The two static factories build identical objects. getParams returns the id
 * in a one-entry map, and toString writes it after LiveCommon.getAppName() and the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursetradepaydetail$Input extends InputBase {
    public static final String URL = "/course/trade/paydetail";

    public long orderId;

    private Coursetradepaydetail$Input(long orderId) {
        __aClass = Coursetradepaydetail.class;
        __url = "/course/trade/paydetail";
        __method = 1;
        this.orderId = orderId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        return params;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
		// An orderId of 42 gives the tail ?&orderId=42, and an id of 0 is written as 0 without any
		// check.
		sb.append("&orderId=" + orderId);
        return sb.toString();
    }

    public static Coursetradepaydetail$Input buildInput(long orderId) {
        return new Coursetradepaydetail$Input(orderId);
    }

    public static Coursetradepaydetail$Input buildWebSocketInput(long orderId) {
        return new Coursetradepaydetail$Input(orderId);
    }

}
