/*
 * Builds the weekly calendar request from two strings. buildInput hands them to the private
 * constructor, which also sets the response type Mainweekcalendar, the path and method code 1.
 * getParams returns both strings under their own names, while toString passes them through
 * StringUtils.encode before appending them to the LiveCommon.getAppName() prefix and path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Mainweekcalendar$Input extends InputBase {

    public static final String URL = "/course/main/weekcalendar";
    //强制时间
    public String dayTime;
    //刷新状态码
    public String refreshTime;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Values go into the map exactly as given, including null; only toString applies
        // StringUtils.encode.
        map.put("dayTime", dayTime);
        map.put("refreshTime", refreshTime);
        return map;
    }

    private Mainweekcalendar$Input(String dayTime, String refreshTime) {
        __aClass = Mainweekcalendar.class;
        __url = URL;
        __method = 1;

        this.dayTime = dayTime;
        this.refreshTime = refreshTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // This produces text of the form path?&dayTime=...&refreshTime=..., with an ampersand
        // directly after the question mark.
        sb.append("&").append("dayTime=").append(StringUtils.encode(this.dayTime));
        sb.append("&").append("refreshTime=").append(StringUtils.encode(this.refreshTime));
        return sb.toString();
    }

    public static Mainweekcalendar$Input buildInput(String dayTime, String refreshTime) {
        return new Mainweekcalendar$Input(dayTime, refreshTime);
    }
    
}
