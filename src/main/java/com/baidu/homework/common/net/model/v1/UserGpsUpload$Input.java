/*
 * Uploads a location to /napi/user/gpsupload: coordinates plus a province, city and district. The
 * five strings enter through a builder and are stored by the private constructor. getParams reads
 * them as a raw map and toString as an encoded query. The builder argument order lng, lat,
 * province, city, district must match the constructor, because all five are Strings and a swap
 * would still compile.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserGpsUpload$Input extends InputBase {
	//eg: /course/user/userinfo
	public static final String URL = "/napi/user/gpsupload";
    
    public String lng;
    public String lat;
    public String province;
    public String city;
    public String district;
    
    @Override
    public Map<String, Object> getParams() {
        // Each of the five keys is always present, even when its value is null.
        Map<String, Object> keyValueMap = new HashMap<String, Object>();
    	keyValueMap.put("lng", lng);
    	keyValueMap.put("lat", lat);
    	keyValueMap.put("province", province);
    	keyValueMap.put("city", city);
    	keyValueMap.put("district", district);
    	return keyValueMap;
    }

    private UserGpsUpload$Input(String lng, String lat, String province, String city, String district) {
        super();
        this.__aClass = UserGpsUpload.class;
        this.__url = URL;
        this.__method = 1;
    																																										this.lng = lng;
    																					this.lat = lat;
    																					this.province = province;
    																					this.city = city;
    																					this.district = district;
								    }

    @Override
    public String toString() {
	     StringBuilder sb = new StringBuilder();
         sb.append(Config.getHost()).append(URL).append("?");
         StringBuilder paramSB = new StringBuilder();
         
        // Every value goes through StringUtils.encode before joining, giving host + path +
        // "?&lng=…&lat=…&province=…&city=…&district=…" in that fixed order.
        paramSB.append("&lng=").append(StringUtils.encode(lng));
	paramSB.append("&lat=").append(StringUtils.encode(lat));
	paramSB.append("&province=").append(StringUtils.encode(province));
	paramSB.append("&city=").append(StringUtils.encode(city));
	paramSB.append("&district=").append(StringUtils.encode(district));
        return sb.append(paramSB).toString();
    }

    /**
     * Http请求
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param district
     */
    public static UserGpsUpload$Input buildInput(String lng, String lat, String province, String city, String district) {
        // Arguments are forwarded by position; the socket builder below does the same.
        return new UserGpsUpload$Input(lng, lat, province, city, district);
    }

    /**
     * Socket请求
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param district
     */
    public static UserGpsUpload$Input buildWebSocketInput(String lng, String lat, String province, String city, String district) {
        return new UserGpsUpload$Input(lng, lat, province, city, district);
    }
	
}
