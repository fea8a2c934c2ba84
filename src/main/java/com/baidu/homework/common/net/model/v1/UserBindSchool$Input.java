/*
 * Describes the request that binds a school by id. The private constructor fills the InputBase
 * routing fields, getParams exposes schoolId as a map, and toString renders the same value as a
 * query string. Both static builders create identical objects.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UserBindSchool$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/schoolbind";
    
    public int schoolId;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	keyValueMap.put("schoolId", schoolId);
    	return keyValueMap;
    }

    private UserBindSchool$Input(int schoolId) {
        super();
        // These InputBase fields are assigned after super() has returned, so the base constructor
        // cannot overwrite them.
        this.__aClass = UserBindSchool.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.schoolId = schoolId;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         // The text starts as host plus path plus '?', and each parameter is prefixed with '&', so
         // schoolId 12 yields host + "/napi/user/schoolbind?&schoolId=12".
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        paramSB.append("&schoolId=").append(schoolId);
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param schoolId
     */
    public static UserBindSchool$Input buildInput(int schoolId) {
        return new UserBindSchool$Input(schoolId);
    }

    /**
     * Socket请求
     * @param schoolId
     */
    public static UserBindSchool$Input buildWebSocketInput(int schoolId) {
        return new UserBindSchool$Input(schoolId);
    }
	
}
