/*
 * Request descriptor for the coupon list call, which carries three integers: type, pn and rn.
 * getParams returns all three in a map, toString renders them in the same order as a readable URL,
 * and the constructor ties the request to CouponList as its result type. Instances come only from
 * the two buildInput overloads.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class CouponList$Input extends InputBase {
    public static final String URL = "/pay/couponsubmit/getusercoupon";
    public int type;
    public int pn;
    public int rn;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __paramsMaps = new HashMap<String, Object>();
        __paramsMaps.put("type", type);
        __paramsMaps.put("pn", pn);
        __paramsMaps.put("rn", rn);
        return __paramsMaps;
    }

    private CouponList$Input(int type, int pn, int rn) {
        this.__aClass = CouponList.class;
        this.__url = URL;
        this.__method = 1;

        this.type = type;
        this.pn = pn;
        this.rn = rn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost()).append(URL).append("?");
        // For type 1, pn 0 and rn 20 this gives the host followed by
        // /pay/couponsubmit/getusercoupon?&type=1&pn=0&rn=20.
        sb.append("&type=").append(type);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        return sb.toString();
    }

    public static CouponList$Input buildInput(int type, int pn, int rn) {
        return new CouponList$Input(type, pn, rn);
    }

/**
 * The no-argument overload sets type, pn and rn all to zero.
 */
public static CouponList$Input buildInput() {
    return new CouponList$Input(0, 0, 0);
}
}
