/*
 * Builds the /session/submit/bindlogin request from phone, password and randToken, recording
 * Bindlogin as the result type and __method 1 in InputBase's fields. getParams puts the three
 * strings into a fresh map under their own names. toString writes the same keys after
 * Config.getHost() and the URL, passing each value through StringUtils.encode.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Bindlogin$Input extends InputBase {
    public static final String URL = "/session/submit/bindlogin";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("phone", phone);
        __params.put("password", password);
        __params.put("randToken", randToken);
        return __params;
    }

    public String phone;
    public String password;
    public String randToken;

    private Bindlogin$Input(String phone, String password, String randToken) {
        __aClass = Bindlogin.class;
        __url = URL;
        __method = 1;
        this.phone = phone;
        this.password = password;
        this.randToken = randToken;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // A leading '?' followed by '&phone=' gives URLs of the form host + URL +
        // '?&phone=...&password=...&randToken=...'.
        sb.append(URL).append("?");

        sb.append("&phone=").append(StringUtils.encode(phone));
        sb.append("&password=").append(StringUtils.encode(password));
        sb.append("&randToken=").append(StringUtils.encode(randToken));

        return sb.toString();
    }

    public static Bindlogin$Input buildInput(String phone, String password, String randToken) {
        return new Bindlogin$Input(phone, password, randToken);
    }

    /**
     * Builds exactly what buildInput builds; the two factories differ only in name.
     */
    public static Bindlogin$Input buildWebSocketInput(String phone, String password, String randToken) {
        return new Bindlogin$Input(phone, password, randToken);
    }
}
