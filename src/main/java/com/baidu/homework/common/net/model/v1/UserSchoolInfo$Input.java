/*
 * Builds the school-info request from an int school level and an int selected id, with
 * UserSchoolInfo as the reply class. buildInput is the only public way to get one, and both
 * getParams and toString read the public fields when called, so later edits to those fields show
 * in both.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UserSchoolInfo$Input extends InputBase {
    public static final String URL = "/napi/user/schoolinfo";

    public int schoolLevel;
    public int selectedId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("schoolLevel", schoolLevel);
        __params.put("selectedId", selectedId);
        return __params;
    }

    private UserSchoolInfo$Input(int schoolLevel, int selectedId) {
        __aClass = UserSchoolInfo.class;
        __url = URL;
        __method = 1;
        this.schoolLevel = schoolLevel;
        this.selectedId = selectedId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // Both values are ints and skip encoding, so schoolLevel 2 with selectedId 40 gives the
        // host followed by /napi/user/schoolinfo?&schoolLevel=2&selectedId=40.
        sb.append("&schoolLevel=").append(schoolLevel);
        sb.append("&selectedId=").append(selectedId);
        return sb.toString();
    }

    public static UserSchoolInfo$Input buildInput(int schoolLevel, int selectedId) {
        return new UserSchoolInfo$Input(schoolLevel, selectedId);
    }
}
