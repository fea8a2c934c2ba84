/*
 * Packs phone, password and randtoken for the register endpoint. A factory calls the private
 * constructor, which sets the InputBase routing fields before storing the three strings. getParams
 * then yields a new map of the strings, and toString renders them as a URL after Config.getHost.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionregister$Input extends InputBase {
    public String phone;
    public String password;
    public String randtoken;
    
    public static final String URL = "/session/submit/register";
    
    @Override
    public Map<String, Object> getParams() {
        // Every key is put even when its value is null, so the map always holds exactly three
        // entries.
        Map<String, Object> params = new HashMap<>();
        
        
        params.put("phone", this.phone);
        
        
        
        params.put("password", this.password);
        
        
        
        params.put("randtoken", this.randtoken);
        return params;
    }
    
    private Sessionregister$Input(String phone,String password,String randtoken) {
        super();
        this.__aClass = Sessionregister.class;
        this.__url = URL;
        this.__method = 1;
        
        this.phone = phone;
        
        this.password = password;
        
        this.randtoken = randtoken;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(Config.getHost());
        buff.append(URL).append("?");
        buff.append("&phone=").append(StringUtils.encodeParam(phone));
        // The three values are appended in declaration order, and each is encoded by
        // StringUtils.encodeParam.
        buff.append("&password=").append(StringUtils.encodeParam(password));
        buff.append("&randtoken=").append(StringUtils.encodeParam(randtoken));
        return buff.toString();
    }
    
    public static Sessionregister$Input buildInput(String phone,String password,String randtoken) {
        return new Sessionregister$Input(phone,password,randtoken);
    }
    
    public static Sessionregister$Input buildWebSocketInput(String phone,String password,String randtoken) {
        return new Sessionregister$Input(phone,password,randtoken);
    }
}
