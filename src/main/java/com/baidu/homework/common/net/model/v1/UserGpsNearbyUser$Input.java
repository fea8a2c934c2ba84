/*
 * Sends a longitude and latitude pair to /napi/user/gpsnearbyuser. The coordinates are kept as
 * strings. getParams copies them unchanged into a map, and toString encodes them with
 * StringUtils.encode when it assembles the query text. Both builders pass them to the same private
 * constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserGpsNearbyUser$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/gpsnearbyuser";
    
    /**
     * Coordinates are strings, so their format and precision are whatever the caller supplies.
     */
    public String lng;
    public String lat;
    
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	// HashMap keeps no insertion order, so users of this map cannot rely on lng coming before
    	// lat.
    	keyValueMap.put("lng", lng);
    	keyValueMap.put("lat", lat);
    	return keyValueMap;
    }

    private UserGpsNearbyUser$Input(String lng, String lat) {
        super();
        this.__aClass = UserGpsNearbyUser.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.lng = lng;
    																					this.lat = lat;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // The order is fixed as lng then lat, e.g. host +
        // "/napi/user/gpsnearbyuser?&lng=116.3&lat=39.9" when encoding leaves those digits
        // unchanged.
        paramSB.append("&lng=").append(StringUtils.encode(lng));
	paramSB.append("&lat=").append(StringUtils.encode(lat));
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param lng
     * @param lat
     */
    public static UserGpsNearbyUser$Input buildInput(String lng, String lat) {
        return new UserGpsNearbyUser$Input(lng, lat);
    }

    /**
     * Socket请求
     * @param lng
     * @param lat
     */
    public static UserGpsNearbyUser$Input buildWebSocketInput(String lng, String lat) {
        return new UserGpsNearbyUser$Input(lng, lat);
    }
	
}
