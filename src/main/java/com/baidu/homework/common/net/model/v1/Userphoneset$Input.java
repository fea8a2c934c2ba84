/*
 * Sets a new phone number at /napi/user/phoneset, together with a randtoken string. Both values
 * enter through a builder and are stored by the private constructor. getParams exposes them raw,
 * and toString places them encoded in the query, newphone first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Userphoneset$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/phoneset";
    
    /**
     * Both are Strings passed by position, so swapping newphone and randtoken at a call site still
     * compiles.
     */
    public String newphone;
    public String randtoken;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	// Values are raw here; a null for either yields a null map entry.
    	keyValueMap.put("newphone", newphone);
    	keyValueMap.put("randtoken", randtoken);
    	return keyValueMap;
    }

    private Userphoneset$Input(String newphone, String randtoken) {
        super();
        this.__aClass = Userphoneset.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.newphone = newphone;
    																					this.randtoken = randtoken;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // Produces host + "/napi/user/phoneset?&newphone=…&randtoken=…" with each value run
        // through StringUtils.encode.
        paramSB.append("&newphone=").append(StringUtils.encode(newphone));
	paramSB.append("&randtoken=").append(StringUtils.encode(randtoken));
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param newphone
     * @param randtoken
     */
    public static Userphoneset$Input buildInput(String newphone, String randtoken) {
        return new Userphoneset$Input(newphone, randtoken);
    }

    /**
     * Socket请求
     * @param newphone
     * @param randtoken
     */
    public static Userphoneset$Input buildWebSocketInput(String newphone, String randtoken) {
        return new Userphoneset$Input(newphone, randtoken);
    }
	
}
