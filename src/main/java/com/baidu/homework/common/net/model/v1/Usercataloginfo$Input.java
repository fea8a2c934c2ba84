/*
 * Parameterless request for /course/user/cataloginfo, paired with Usercataloginfo. Only an HTTP
 * builder exists, and getParams returns an empty map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Usercataloginfo$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/course/user/cataloginfo";
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	return keyValueMap;
    }

    private Usercataloginfo$Input() {
        super();
        this.__aClass = Usercataloginfo.class;
        this.__url = URL;
        this.__method = 1;
    	    				    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         // The prefix is LiveCommon.getAppName() rather than Config.getHost(), as in
         // UserInfo$Input, so the result is app name + "/course/user/cataloginfo?".
         sb.append(LiveCommon.getAppName()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     */
    public static Usercataloginfo$Input buildInput() {
        return new Usercataloginfo$Input();
    }

	
}
