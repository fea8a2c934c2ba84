/*
 * Describes a request carrying a playback log string and a from string, whose reply is read as
 * Coursestudentplayvideolog. buildInput is the only way to create it. getParams passes both
 * strings as a map, and toString writes them after LiveCommon.getAppName() and the path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursestudentplayvideolog$Input extends InputBase {
    public static final String URL = "/course/student/playvideolog";

    public String playbackLog;
    public String from;

    private Coursestudentplayvideolog$Input(String playbackLog, String from) {
        __aClass = Coursestudentplayvideolog.class;
        __url = "/course/student/playvideolog";
        __method = 1;
        this.playbackLog = playbackLog;
        this.from = from;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null string is stored as a null map value, since HashMap allows it.
        params.put("playbackLog", playbackLog);
        params.put("from", from);
        return params;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
		// Both values go through StringUtils.encode, unlike the numeric values in these requests,
		// which are appended as they are.
		sb.append("&playbackLog=" + StringUtils.encode(playbackLog));
		sb.append("&from=" + StringUtils.encode(from));
        return sb.toString();
    }

    public static Coursestudentplayvideolog$Input buildInput(String playbackLog, String from) {
        return new Coursestudentplayvideolog$Input(playbackLog, from);
    }

}
