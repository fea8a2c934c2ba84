/*
 * Builds a paged request for the essay evaluation list at /search/browse/enzuowenevallist, with pn
 * as the page number and rn as the page size. The Enzuowenevallist response returns the items with
 * a hasMore flag that says whether a next page exists.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/**
 * enzuowenevallist
 *
 */
public class Enzuowenevallist$Input extends InputBase {

    public static final String URL = "/search/browse/enzuowenevallist";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("pn", pn);
        params.put("rn", rn);
        return params;
    }

    public int pn;

    public int rn;

    /**
     * Nothing checks the values, so zero or negative pn and rn are sent as given.
     */
    private Enzuowenevallist$Input(int pn, int rn) {
        __aClass = Enzuowenevallist.class;
        __url = URL;
        __method = 1;

        this.pn = pn;

        this.rn = rn;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        // For pn 0 and rn 20 this yields host + "/search/browse/enzuowenevallist?&pn=0&rn=20".
        ret.append("&pn=").append(pn);
        ret.append("&rn=").append(rn);

        return ret.toString();
    }

    /**
     * enzuowenevallist
     * @param pn 页码
     * @param rn 每页数量
     */
    public static Enzuowenevallist$Input buildInput(int pn, int rn) {
        Enzuowenevallist$Input input = new Enzuowenevallist$Input(pn, rn);
        return input;
    }

    /**
     * enzuowenevallist
     * @param pn 页码
     * @param rn 每页数量
     */
    public static Enzuowenevallist$Input buildWebSocketInput(int pn, int rn) {
        Enzuowenevallist$Input input = new Enzuowenevallist$Input(pn, rn);
        return input;
    }
}
