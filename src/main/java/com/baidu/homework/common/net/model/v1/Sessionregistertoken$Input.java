/*
 * Wraps one phone number for the registertoken endpoint. The private constructor fills the
 * InputBase routing fields, getParams returns the phone in a one-entry map, and toString builds
 * URL text from Config.getHost, the path and the encoded phone.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionregistertoken$Input extends InputBase {
    public String phone;
    
    public static final String URL = "/session/submit/registertoken";
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        
        
        params.put("phone", this.phone);
        return params;
    }
    
    private Sessionregistertoken$Input(String phone) {
        super();
        this.__aClass = Sessionregistertoken.class;
        this.__url = URL;
        this.__method = 1;
        
        this.phone = phone;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(Config.getHost());
        buff.append(URL).append("?");
        // The separator is always &, so the output has ?& right after the path.
        buff.append("&phone=").append(StringUtils.encodeParam(phone));
        return buff.toString();
    }
    
    public static Sessionregistertoken$Input buildInput(String phone) {
        return new Sessionregistertoken$Input(phone);
    }
    
    /**
     * Same construction as buildInput; no setting differs between the two factories.
     */
    public static Sessionregistertoken$Input buildWebSocketInput(String phone) {
        return new Sessionregistertoken$Input(phone);
    }
}
