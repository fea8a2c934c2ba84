/*
 * Builds the request that updates the enrollment year at /napi/user/enrollmentyearupdate, whose
 * response class EnrollmentYearUpdate has no fields. The year travels as a String, not an int. It
 * appears in both the parameter map and the URL-encoded query string from toString.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改入学年份
 *
 */
public class EnrollmentYearUpdate$Input extends InputBase {

    public static final String URL = "/napi/user/enrollmentyearupdate";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("year", year);
        return params;
    }

    /**
     * Kept as a String, so no range or format check happens here. Whatever the caller passes,
     * including null, goes into the parameter map as is.
     */
    public String year;

    private EnrollmentYearUpdate$Input(String year) {
        __aClass = EnrollmentYearUpdate.class;
        __url = URL;
        __method = 1;

        this.year = year;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        ret.append("&year=").append(StringUtils.urlEncode(year));

        return ret.toString();
    }

    /**
     * 修改入学年份
     * @param year 入学年份
     */
    public static EnrollmentYearUpdate$Input buildInput(String year) {
        EnrollmentYearUpdate$Input input = new EnrollmentYearUpdate$Input(year);
        return input;
    }

    /**
     * 修改入学年份
     * @param year 入学年份
     */
    public static EnrollmentYearUpdate$Input buildWebSocketInput(String year) {
        EnrollmentYearUpdate$Input input = new EnrollmentYearUpdate$Input(year);
        return input;
    }
}
