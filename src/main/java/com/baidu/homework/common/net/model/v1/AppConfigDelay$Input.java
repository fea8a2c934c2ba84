/*
 * Models the request to /napi/stat/appconfigdelay, whose parameters describe the device, user,
 * grade and skin. Both factories call one private constructor, which sets the inherited response
 * class, path and method code. getParams returns all six values in a new map, and toString renders
 * them after the host as a query string. The three string values are encoded in toString but
 * stored raw in getParams. The response type is AppConfigDelay.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AppConfigDelay$Input extends InputBase {
    public static final String URL = "/napi/stat/appconfigdelay";

    public int skinNaVersion;
    public String phoneType;
    public String screenType;
    public long userType;
    public int grade;
    public String skin;

    @Override
    public Map<String, Object> getParams() {
        // Values go in unchanged, so a null phoneType, screenType or skin becomes a null map
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put("skinNaVersion", skinNaVersion);
        map.put("phoneType", phoneType);
        map.put("screenType", screenType);
        map.put("userType", userType);
        map.put("grade", grade);
        map.put("skin", skin);

        return map;
    }

    private AppConfigDelay$Input(int skinNaVersion, String phoneType, String screenType, long userType, int grade, String skin) {
        this.__aClass = AppConfigDelay.class;
        this.__url = URL;
        this.__method = 1;

        this.skinNaVersion = skinNaVersion;
        this.phoneType = phoneType;
        this.screenType = screenType;
        this.userType = userType;
        this.grade = grade;
        this.skin = skin;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With skinNaVersion 3, userType 2 and grade 1, the output contains &skinNaVersion=3,
        // &userType=2 and &grade=1 in declaration order. The three strings pass through
        // StringUtils.encode.
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&skinNaVersion=").append(skinNaVersion);
        sb.append("&phoneType=").append(StringUtils.encode(phoneType));
        sb.append("&screenType=").append(StringUtils.encode(screenType));
        sb.append("&userType=").append(userType);
        sb.append("&grade=").append(grade);
        sb.append("&skin=").append(StringUtils.encode(skin));

        return sb.toString();
    }

    public static AppConfigDelay$Input buildInput(int skinNaVersion, String phoneType, String screenType, long userType, int grade, String skin) {
        return new AppConfigDelay$Input(skinNaVersion, phoneType, screenType, userType, grade, skin);
    }

    /**
     * Identical to buildInput; both call the same constructor.
     */
    public static AppConfigDelay$Input buildWebSocketInput(int skinNaVersion, String phoneType, String screenType, long userType, int grade, String skin) {
        return new AppConfigDelay$Input(skinNaVersion, phoneType, screenType, userType, grade, skin);
    }

}
