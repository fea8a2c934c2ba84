/*
 * Models the request to /zbase/api/appinfo, which carries province, city and area strings. The
 * factories call a private constructor that sets the response class, path and method code on
 * InputBase. getParams stores the raw strings, while toString encodes each one after the host, so
 * the two views differ for any value that encoding changes.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Appinfo$Input extends InputBase {
    public static final String URL = "/zbase/api/appinfo";

    public String province;
    public String city;
    public String area;

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on each call, so changing it does not touch this input's fields.
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);

        return map;
    }

    private Appinfo$Input(String province, String city, String area) {
        this.__aClass = Appinfo.class;
        this.__url = URL;
        this.__method = 1;

        this.province = province;
        this.city = city;
        this.area = area;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The string takes the form host + /zbase/api/appinfo?&province=…&city=…&area=…, with each
        // value passed through StringUtils.encode.
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&province=").append(StringUtils.encode(province));
        sb.append("&city=").append(StringUtils.encode(city));
        sb.append("&area=").append(StringUtils.encode(area));

        return sb.toString();
    }

    public static Appinfo$Input buildInput(String province, String city, String area) {
        return new Appinfo$Input(province, city, area);
    }

    /**
     * Returns the same object as buildInput.
     */
    public static Appinfo$Input buildWebSocketInput(String province, String city, String area) {
        return new Appinfo$Input(province, city, area);
    }

}
