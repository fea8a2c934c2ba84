/*
 * Describes one request to the magictoken endpoint, which carries a single phone field. A factory
 * builds the object, and the constructor fills the routing fields inherited from InputBase.
 * getParams exposes the phone as a map, and toString renders a readable URL form.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionmagictoken$Input extends InputBase {
    public String phone;
    
    public static final String URL = "/session/submit/magictoken";
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        
        
        params.put("phone", this.phone);
        return params;
    }
    
    /**
     * This constructor is private, so instances come only from the two factories; it stores the
     * phone exactly as given, including null.
     */
    private Sessionmagictoken$Input(String phone) {
        super();
        this.__aClass = Sessionmagictoken.class;
        this.__url = URL;
        this.__method = 1;
        
        this.phone = phone;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(Config.getHost());
        buff.append(URL).append("?");
        // With host H, the result reads H/session/submit/magictoken?&phone= followed by the
        // encoded value, so the query opens with an ampersand.
        buff.append("&phone=").append(StringUtils.encodeParam(phone));
        return buff.toString();
    }
    
    public static Sessionmagictoken$Input buildInput(String phone) {
        return new Sessionmagictoken$Input(phone);
    }
    
    public static Sessionmagictoken$Input buildWebSocketInput(String phone) {
        return new Sessionmagictoken$Input(phone);
    }
}
