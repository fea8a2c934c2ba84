/*
 * Uploads a screenshot as a base64 string together with its live id and an action time, and models
 * the reply's next capture time. Input is created through buildInput and yields both a parameter
 * map and a readable URL form.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 截屏上传
 *
 */
public class FlippedClassInScreenshotUpload implements Serializable {
    /**
     * 下次截屏时间，毫秒
     */
    public int nextTakeTime;

    public static class Input extends InputBase {
        public static final String URL = "/flipped-classin/room/savestreampic";

        /**
         * 直播id
         */
        public String liveId;
        /**
         * 图片base64
         */
        public String picData;

        /**
         * Stored and sent exactly as given. The code imposes no format on it.
         */
        public String actionTime;

        /**
         * Only picData passes through StringUtils.urlEncode. liveId, a String here rather than an
         * int, and actionTime are appended as they are.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
              stringBuilder.append("&liveId=").append(liveId);
      stringBuilder.append("&picData=").append(StringUtils.urlEncode(picData));
      stringBuilder.append("&actionTime=").append(actionTime);

            return stringBuilder.toString();
        }

        /**
         * Returns a fresh map on each call, with all three strings unencoded.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("liveId", liveId);
            params.put("picData", picData);
            params.put("actionTime", actionTime);

            return params;
        }

        /**
         * Private; buildInput passes the three strings straight through in the same order.
         */
        private Input(String liveId,
                      String picData, String actionTime) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInScreenshotUpload.class;
            this.__url = URL;
            this.__method = 1;

            this.liveId = liveId;
            this.picData = picData;
            this.actionTime = actionTime;

        }

        public static Input buildInput(String liveId,
                                      String picData, String actionTime) {
            return new Input(liveId, picData, actionTime);
        }
    }
}
