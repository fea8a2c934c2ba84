/*
 * Parameterless request for /napi/user/userbzbind, paired with Userbzbind. It sends no fields, so
 * getParams is empty and toString is just host, path and '?'. Both builders return equivalent
 * objects.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Userbzbind$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/userbzbind";
    
    @Override
    public Map<String, Object> getParams() {
        // Empty because the request has no fields; the endpoint is chosen through __url alone.
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	return keyValueMap;
    }

    private Userbzbind$Input() {
        super();
        this.__aClass = Userbzbind.class;
        // Assigned after super() has run, so the values set here are the ones the base class
        // holds.
        this.__url = URL;
        this.__method = 1;
    	    				    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         // Result: host + "/napi/user/userbzbind?".
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     */
    public static Userbzbind$Input buildInput() {
        return new Userbzbind$Input();
    }

    /**
     * Socket请求
     */
    public static Userbzbind$Input buildWebSocketInput() {
        return new Userbzbind$Input();
    }
	
}
