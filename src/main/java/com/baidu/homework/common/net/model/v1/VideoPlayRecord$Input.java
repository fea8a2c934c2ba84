/*
 * Describes one request to the video play record endpoint, carrying a record list string and a
 * source tag. buildInput is the only caller of the private constructor, which fills the inherited
 * reply class, path and method fields. getParams hands the two values to the request layer as a
 * map, and toString renders them as an encoded query string after the app name prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayRecord$Input extends InputBase
{
    public static final String URL = "/course/student/videoplayrecord";
    public String recordList;
    public String from;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("recordList", this.recordList);
        params.put("from", this.from);
        return params;
    }

    private VideoPlayRecord$Input(String recordList, String from) {
        // The reply is bound to VideoPlayRecord, which declares no fields.
        this.__aClass = VideoPlayRecord.class;
        this.__url = URL;
        this.__method = 1;

        this.recordList = recordList;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&recordList=").append(StringUtils.urlEncode(this.recordList));
        sb.append("&from=").append(StringUtils.urlEncode(this.from));
        return sb.toString();
    }

    public static VideoPlayRecord$Input buildInput(String recordList, String from) {
        return new VideoPlayRecord$Input(recordList, from);
    }
}
