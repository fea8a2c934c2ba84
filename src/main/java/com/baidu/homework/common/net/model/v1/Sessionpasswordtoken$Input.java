/*
 * Holds a phone and an int division for the passwordtoken endpoint, built through either of two
 * factories that construct the same thing. getParams returns both values as a map, and toString
 * renders them after the host from TaskRunner.getServerHost.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Sessionpasswordtoken$Input extends InputBase {
    public String phone;
    public int division;
    
    public static final String URL = "/session/submit/passwordtoken";
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        
        
        params.put("phone", this.phone);
        
        
        
        // division is an int, so it can never be absent; it is boxed and stored as an Integer even
        // when left at zero.
        params.put("division", this.division);
        return params;
    }
    
    private Sessionpasswordtoken$Input(String phone,int division) {
        super();
        this.__aClass = Sessionpasswordtoken.class;
        this.__url = URL;
        this.__method = 1;
        
        this.phone = phone;
        
        this.division = division;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(TaskRunner.getServerHost());
        buff.append(URL).append("?");
        buff.append("&phone=").append(StringUtils.encodeParam(phone));
        // The number is appended raw, so division 3 gives the tail &division=3.
        buff.append("&division=").append(division);
        return buff.toString();
    }
    
    public static Sessionpasswordtoken$Input buildInput(String phone,int division) {
        return new Sessionpasswordtoken$Input(phone,division);
    }
    
    public static Sessionpasswordtoken$Input buildWebSocketInput(String phone,int division) {
        return new Sessionpasswordtoken$Input(phone,division);
    }
}
