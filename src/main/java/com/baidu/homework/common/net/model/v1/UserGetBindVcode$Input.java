/*
 * Carries a phone number for the /napi/user/phonevcode request. The constructor sets the InputBase
 * routing fields, getParams hands the raw phone to callers as a map, and toString builds a query
 * string with the phone passed through StringUtils.encode. buildInput and buildWebSocketInput
 * return equal objects.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserGetBindVcode$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/phonevcode";
    
    public String phone;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	// The phone is stored unencoded here, unlike in toString; a null phone becomes a null map
    	// value, which HashMap allows.
    	keyValueMap.put("phone", phone);
    	return keyValueMap;
    }

    private UserGetBindVcode$Input(String phone) {
        super();
        this.__aClass = UserGetBindVcode.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.phone = phone;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // Yields host + path + "?&phone=" followed by the encoded number.
        paramSB.append("&phone=").append(StringUtils.encode(phone));
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param phone
     */
    public static UserGetBindVcode$Input buildInput(String phone) {
        return new UserGetBindVcode$Input(phone);
    }

    /**
     * Socket请求
     * @param phone
     */
    public static UserGetBindVcode$Input buildWebSocketInput(String phone) {
        return new UserGetBindVcode$Input(phone);
    }
	
}
