/*
 * Describes a sign-up statistics request that takes no parameters. buildInput calls the private
 * constructor, which pairs the request with CourseStatSignUpInfo and its path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CourseStatSignUpInfo$Input extends InputBase {

    public static final String URL = "/course/stat/signupinfo";

    @Override
    public Map<String, Object> getParams() {
        // The class has no request fields, so the map is always empty.
        Map<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    private CourseStatSignUpInfo$Input() {
        __aClass = CourseStatSignUpInfo.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        // The result is the app name plus "/course/stat/signupinfo?", with nothing after the "?".
        return sb.toString();
    }

    public static CourseStatSignUpInfo$Input buildInput() {
        return new CourseStatSignUpInfo$Input();
    }

}
