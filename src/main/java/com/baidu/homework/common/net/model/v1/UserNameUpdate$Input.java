/*
 * Requests a user name change at /napi/user/nameupdate. The name set through buildInput or
 * buildWebSocketInput is stored by the private constructor. getParams returns it raw in a map, and
 * toString encodes it with StringUtils.encode in the query text.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserNameUpdate$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/nameupdate";
    
    public String name;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	// Raw value; callers of getParams get the name exactly as passed, null included.
    	keyValueMap.put("name", name);
    	return keyValueMap;
    }

    private UserNameUpdate$Input(String name) {
        super();
        this.__aClass = UserNameUpdate.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.name = name;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // The name passes through StringUtils.encode before being appended, giving host +
        // "/napi/user/nameupdate?&name=" followed by its result.
        paramSB.append("&name=").append(StringUtils.encode(name));
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param name
     */
    public static UserNameUpdate$Input buildInput(String name) {
        return new UserNameUpdate$Input(name);
    }

    /**
     * Socket请求
     * @param name
     */
    public static UserNameUpdate$Input buildWebSocketInput(String name) {
        return new UserNameUpdate$Input(name);
    }
	
}
