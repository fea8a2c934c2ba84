/*
 * Builds the nearby-school request from a longitude and a latitude, both kept as strings, with
 * UserGpsNearbySchool and its list of SchoolItem as the reply. The constructor sets the path,
 * reply class and method code on inherited fields, and getParams and toString read the two
 * coordinates at call time.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserGpsNearbySchool$Input extends InputBase {
    public static final String URL = "/napi/user/gpsnearbyschool";

    public String longitude;
    public String latitude;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("longitude", longitude);
        __params.put("latitude", latitude);
        return __params;
    }

    private UserGpsNearbySchool$Input(String longitude, String latitude) {
        __aClass = UserGpsNearbySchool.class;
        __url = URL;
        __method = 1;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // The coordinates are strings here, so each goes through StringUtils.encode before it
        // joins the query, longitude first and then latitude, after the leading ?&.
        sb.append("&longitude=").append(StringUtils.encode(longitude));
        sb.append("&latitude=").append(StringUtils.encode(latitude));
        return sb.toString();
    }

    public static UserGpsNearbySchool$Input buildInput(String longitude, String latitude) {
        return new UserGpsNearbySchool$Input(longitude, latitude);
    }
}
