/*
 * Request for /course/api/coursecommandlive keyed by one course id. The constructor links it to
 * the Coursecommandlive reply type and to that path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Coursecommandlive$Input extends InputBase {
    public static final String URL = "/course/api/coursecommandlive";

    /** 课程id */
    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        return map;
    }

    private Coursecommandlive$Input(int courseId) {
        __aClass = Coursecommandlive.class;
        __url = URL;
        // Method code 0 here, unlike the other request classes in this package, which set 1;
        // InputBase decides what each code means.
        __method = 0;
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // Course id 8 gives host + "/course/api/coursecommandlive?&courseId=8".
        sb.append("&courseId=").append(courseId);
        return sb.toString();
    }

    public static Coursecommandlive$Input buildInput(int courseId) {
        return new Coursecommandlive$Input(courseId);
    }

    public static Coursecommandlive$Input buildWebSocketInput(int courseId) {
        return new Coursecommandlive$Input(courseId);
    }
}
