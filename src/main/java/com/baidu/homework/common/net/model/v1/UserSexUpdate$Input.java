/*
 * Sends an integer sex value to /napi/user/sexupdate, linking the request to UserSexUpdate. Only
 * buildInput exists, with no socket builder; getParams and toString both carry the raw int.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UserSexUpdate$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/sexupdate";
    
    /**
     * A plain int, not the Sex enum used by UserInfo and UserRegister$Input, so callers convert
     * before building.
     */
    public int sex;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	keyValueMap.put("sex", sex);
    	return keyValueMap;
    }

    private UserSexUpdate$Input(int sex) {
        super();
        this.__aClass = UserSexUpdate.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.sex = sex;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // Appended without encoding: sex 2 gives host + "/napi/user/sexupdate?&sex=2".
        paramSB.append("&sex=").append(sex);
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param sex
     */
    public static UserSexUpdate$Input buildInput(int sex) {
        return new UserSexUpdate$Input(sex);
    }
	
}
