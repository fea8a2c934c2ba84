/*
 * Builds the update-check request from a channel string and an int vcode, with PlutoCheckAppUpdate
 * as the reply class. getParams hands both values on as a map, while toString renders them as a
 * query string after the host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PlutoCheckAppUpdate$Input extends InputBase {
    public static final String URL = "/pluto/app/checkappupdate";

    public String channel;
    public int vcode;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("channel", channel);
        __params.put("vcode", vcode);
        return __params;
    }

    private PlutoCheckAppUpdate$Input(String channel, int vcode) {
        __aClass = PlutoCheckAppUpdate.class;
        __url = URL;
        __method = 1;
        this.channel = channel;
        this.vcode = vcode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // Only the string goes through StringUtils.encode. vcode is an int and is appended as is,
        // so a vcode of 12 ends the query with &vcode=12 after the encoded channel.
        sb.append("&channel=").append(StringUtils.encode(channel));
        sb.append("&vcode=").append(vcode);
        return sb.toString();
    }

    public static PlutoCheckAppUpdate$Input buildInput(String channel, int vcode) {
        return new PlutoCheckAppUpdate$Input(channel, vcode);
    }
}
