/*
 * Submits an order to /airclass/submit/order: course id, assistant uid, coupon id, pay channel and
 * a jumpFrom string, with SubmitOrder as the response class. Instances come only from the two
 * factories, which call the private constructor. getParams gives the request layer raw values
 * under the field names. toString builds a host-prefixed query that encodes the two strings,
 * couponId and jumpFrom.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SubmitOrder$Input extends InputBase {
    public static final String URL = "/airclass/submit/order";
    public int courseId;
    /**
     * A long, unlike courseId, so uids beyond the int range are kept intact.
     */
    public long assistantUid;
    public String couponId;
    public int payChannel;
    public String jumpFrom;

    /**
     * couponId and jumpFrom go in raw, whatever they hold; no defaults are put in their place.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("assistantUid", this.assistantUid);
        params.put("couponId", this.couponId);
        params.put("payChannel", this.payChannel);
        params.put("jumpFrom", this.jumpFrom);
        return params;
    }

    private SubmitOrder$Input(int courseId, long assistantUid, String couponId, int payChannel, String jumpFrom) {
        super.__aClass = SubmitOrder.class;
        super.__url = "/airclass/submit/order";
        super.__method = 1;
        this.courseId =courseId;
        this.assistantUid =assistantUid;
        this.couponId =couponId;
        this.payChannel =payChannel;
        this.jumpFrom =jumpFrom;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        // Starts from Config.getHost(), so the text shows the full host, then the path and "?".
        build.append(Config.getHost()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        build.append("&assistantUid=").append(assistantUid);
        // Encoded because a coupon id is free text; the int and long fields that follow are
        // appended as is.
        build.append("&couponId=").append(StringUtils.encode(couponId));
        build.append("&payChannel=").append(payChannel);
        build.append("&jumpFrom=").append(StringUtils.encode(jumpFrom));
        return build.toString();
    }

    public static SubmitOrder$Input buildInput(int courseId, long assistantUid, String couponId, int payChannel, String jumpFrom) {
        return  new SubmitOrder$Input(courseId, assistantUid, couponId, payChannel, jumpFrom);
    }

    /**
     * Yields the same object as buildInput for the same arguments.
     */
    public static SubmitOrder$Input buildWebSocketInput(int courseId, long assistantUid, String couponId, int payChannel, String jumpFrom) {
        return  new SubmitOrder$Input(courseId, assistantUid, couponId, payChannel, jumpFrom);
    }
}
