/*
 * Parameterless request for /course/user/userinfo, paired with UserInfo. It offers only an HTTP
 * builder, and its toString starts from LiveCommon.getAppName() rather than a host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class UserInfo$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/course/user/userinfo";
    
    @Override
    public Map<String, Object> getParams() {
        // Returns a new empty map on each call, since this request carries no parameters.
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	return keyValueMap;
    }

    private UserInfo$Input() {
        super();
        this.__aClass = UserInfo.class;
        this.__url = URL;
        this.__method = 1;
    	    				    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         // With no parameters the result ends at '?': app name + "/course/user/userinfo?".
         sb.append(LiveCommon.getAppName()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     */
    public static UserInfo$Input buildInput() {
        return new UserInfo$Input();
    }

	
}
