/*
 * Builds the request for envelope messages that carry video timestamps in a live class. buildInput
 * passes the live id, user id and current message id to the private constructor, which also stamps
 * the creation time. getParams and toString both report these four values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * "查询带有视频加载时间戳信封信息"
 */
public class GetMediaPlaybackData$Input extends InputBase {


    public static final String URL = "/flipped-classin/message/getmediaplayback";
    /**
     * 课堂id
     */
    public int liveId;

    public long zybUid;

    /**
     * 当前返回时间戳
     */
    public long timeStamp;

    public int curMsgId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        map.put("liveId", liveId);
        map.put("zybUid", zybUid);
        map.put("timeStamp", timeStamp);
        map.put("curMsgId", curMsgId);

        return map;
    }
    /**
     * __aClass is String.class here rather than a model class of this package; timeStamp comes
     * from the wall clock at construction, so an input built early and sent later carries its
     * build time.
     */
    private GetMediaPlaybackData$Input(int liveId, long zybUid, int msgId) {
        __aClass = String.class;
        __url = URL;
        __method = 1;
        this.liveId = liveId;
        this.zybUid = zybUid;
        curMsgId = msgId;
        timeStamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        // liveId
        _sb.append("&liveId=").append(liveId);
        // zybUid
        _sb.append("&zybUid=").append(zybUid);
        //curMsgId
        _sb.append("&curMsgId=").append(curMsgId);
        //timeStamp
        _sb.append("&timeStamp=").append(timeStamp);
        return _sb.toString();
    }

    /**
     * studentUk is stored as zybUid and curmsgId as curMsgId.
     */
    public static GetMediaPlaybackData$Input buildInput(int liveId, long studentUk, int curmsgId) {
        return new GetMediaPlaybackData$Input(liveId, studentUk, curmsgId);
    }
}
