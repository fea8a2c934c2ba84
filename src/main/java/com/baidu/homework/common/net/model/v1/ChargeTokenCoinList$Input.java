/*
 * Builds the /napi/user/chargetokencoinlist request for one page, given by pn and rn, with
 * ChargeTokenCoinList as the result type and __method 1. getParams puts both ints, boxed, under
 * their own names. toString appends them after Config.getHost(), the URL and '?'.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class ChargeTokenCoinList$Input extends InputBase {
    public static final String URL = "/napi/user/chargetokencoinlist";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("pn", pn);
        __params.put("rn", rn);
        return __params;
    }

    public int pn; // 页码
    public int rn; // 每页数量

    private ChargeTokenCoinList$Input(int pn, int rn) {
        __aClass = ChargeTokenCoinList.class;
        __url = URL;
        __method = 1;
        this.pn = pn;
        this.rn = rn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        // Example: pn 2 and rn 10 give host + '/napi/user/chargetokencoinlist?&pn=2&rn=10'; the
        // ints need no encoding, so StringUtils.encode is not used here.
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);

        return sb.toString();
    }

    public static ChargeTokenCoinList$Input buildInput(int pn, int rn) {
        return new ChargeTokenCoinList$Input(pn, rn);
    }

    /**
     * Returns the same object buildInput would return.
     */
    public static ChargeTokenCoinList$Input buildWebSocketInput(int pn, int rn) {
        return new ChargeTokenCoinList$Input(pn, rn);
    }
}
