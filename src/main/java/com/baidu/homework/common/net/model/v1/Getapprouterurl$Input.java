/*
 * Request for the app location-routing URL. A single data string goes through buildInput into the
 * private constructor, and is reported unencoded by getParams and encoded by toString.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * app位置定位接口
 */
public class Getapprouterurl$Input extends InputBase {


    public static final String URL = "/course/course/getapprouterurl";

    public String data;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        // A null data is kept as a null value in the map.
        map.put("data", data);

        return map;
    }
    private Getapprouterurl$Input(String data) {
        __aClass = Getapprouterurl.class;
        __url = URL;
        // __method is 0 here, unlike the other request classes in this package, which all set 1.
        __method = 0;
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        //data
        _sb.append("&data=").append(StringUtils.encode(this.data));
        return _sb.toString();
    }

    public static Getapprouterurl$Input buildInput(String data) {
        return new Getapprouterurl$Input(data);
    }
}
