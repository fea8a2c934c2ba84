/*
 * Request that checks a user's video cache for a set of lessons, passed as one comma-separated
 * string of lesson ids. buildInput feeds the private constructor, and getParams and toString
 * report that string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * "检测用户视频缓存情况"
 */
public class GetUserCacheList$Input extends InputBase {


    public static final String URL = "/course/lesson/getusercachelist";
    /**
     * 课次编号列表 以逗号分割
     */
    public String lessonIdArr;

    @Override
    public Map<String, Object> getParams() {
        // The string goes into the map unencoded, while toString passes it through
        // StringUtils.encode; a null lessonIdArr is stored as a null map value.
        Map<String, Object> map = new HashMap();
        map.put("lessonIdArr", lessonIdArr);
        return map;
    }
    private GetUserCacheList$Input(String lessonIdArr) {
        __aClass = GetUserCacheList.class;
        __url = URL;
        __method = 1;
        this.lessonIdArr = lessonIdArr;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        //lessonIdArr
        _sb.append("&lessonIdArr=").append(StringUtils.encode(this.lessonIdArr));
        return _sb.toString();
    }

    public static GetUserCacheList$Input buildInput(String lessonIdArr) {
        return new GetUserCacheList$Input(lessonIdArr);
    }
}
