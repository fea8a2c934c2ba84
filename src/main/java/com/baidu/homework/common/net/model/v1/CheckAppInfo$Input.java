/*
 * Request descriptor for the check-app-info call. A factory builds it from a grade, getParams
 * returns that grade in a map, and toString renders the same value as a readable URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class CheckAppInfo$Input extends InputBase {
    public static final String URL = "/napi/stat/checkappinfo";
    public int grade;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __paramsMaps = new HashMap<String, Object>();
        __paramsMaps.put("grade", grade);
        return __paramsMaps;
    }

    private CheckAppInfo$Input(int grade) {
        // Binds this request to CheckAppInfo as the type of its result.
        this.__aClass = CheckAppInfo.class;
        this.__url = URL;
        this.__method = 1;

        this.grade = grade;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost()).append(URL).append("?");
        // For grade 3 this gives the host followed by /napi/stat/checkappinfo?&grade=3.
        sb.append("&grade=").append(grade);
        return sb.toString();
    }

    public static CheckAppInfo$Input buildInput(int grade) {
        return new CheckAppInfo$Input(grade);
    }

    /**
     * Builds exactly the same object as buildInput.
     */
    public static CheckAppInfo$Input buildWebSocketInput(int grade) {
        return new CheckAppInfo$Input(grade);
    }
}
