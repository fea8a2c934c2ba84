/*
 * Wraps an integer type for /napi/user/gpsswitch. The constructor records the endpoint and
 * UserGpsSwitch as the paired class, getParams boxes type into a one-entry map, and toString
 * appends it unencoded after the host and path. Either static builder gives the same object.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UserGpsSwitch$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/gpsswitch";
    
    /**
     * Any int is accepted; no range check is made before it is sent.
     */
    public int type;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	keyValueMap.put("type", type);
    	return keyValueMap;
    }

    private UserGpsSwitch$Input(int type) {
        super();
        this.__aClass = UserGpsSwitch.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.type = type;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // Numbers are appended without encoding, so type 1 becomes "?&type=1".
        paramSB.append("&type=").append(type);
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param type
     */
    public static UserGpsSwitch$Input buildInput(int type) {
        return new UserGpsSwitch$Input(type);
    }

    /**
     * Socket请求
     * @param type
     */
    public static UserGpsSwitch$Input buildWebSocketInput(int type) {
        return new UserGpsSwitch$Input(type);
    }
	
}
