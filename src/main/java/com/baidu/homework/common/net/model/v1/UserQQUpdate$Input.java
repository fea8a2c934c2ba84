/*
 * Sends a QQ number to /napi/user/qqupdate. The number is held as a String, so leading zeros and
 * long values pass through intact. getParams exposes it unchanged and toString appends it after
 * StringUtils.encode. Both builders construct the same object.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserQQUpdate$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/qqupdate";
    
    /**
     * Set by the constructor; being public, it can also be changed afterwards, and both getParams
     * and toString read its current value.
     */
    public String qq;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	keyValueMap.put("qq", qq);
    	return keyValueMap;
    }

    private UserQQUpdate$Input(String qq) {
        super();
        this.__aClass = UserQQUpdate.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.qq = qq;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // Example: qq "12345" yields host + "/napi/user/qqupdate?&qq=" plus the encoded "12345".
        paramSB.append("&qq=").append(StringUtils.encode(qq));
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param qq
     */
    public static UserQQUpdate$Input buildInput(String qq) {
        return new UserQQUpdate$Input(qq);
    }

    /**
     * Socket请求
     * @param qq
     */
    public static UserQQUpdate$Input buildWebSocketInput(String qq) {
        return new UserQQUpdate$Input(qq);
    }
	
}
