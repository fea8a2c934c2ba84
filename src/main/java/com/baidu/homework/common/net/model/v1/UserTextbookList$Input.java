/*
 * Parameterless request for /practice/user/textbooklist, paired with UserTextbookList. getParams
 * returns an empty map and toString yields only host, path and '?'. The HTTP and socket builders
 * produce identical objects.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UserTextbookList$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/practice/user/textbooklist";
    
    @Override
    public Map<String, Object> getParams() {
        // A fresh empty map per call, so a caller that adds entries does not affect later calls.
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	return keyValueMap;
    }

    private UserTextbookList$Input() {
        super();
        this.__aClass = UserTextbookList.class;
        this.__url = URL;
        this.__method = 1;
    	    				    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         // Uses Config.getHost(), unlike the /course/ requests in this package, which start from
         // LiveCommon.getAppName().
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     */
    public static UserTextbookList$Input buildInput() {
        return new UserTextbookList$Input();
    }

    /**
     * Socket请求
     */
    public static UserTextbookList$Input buildWebSocketInput() {
        return new UserTextbookList$Input();
    }
	
}
