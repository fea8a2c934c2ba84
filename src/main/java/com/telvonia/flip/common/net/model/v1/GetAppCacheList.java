/*
 * Describes one call to the getAppCacheList endpoint: the nested Input carries the request, and
 * the outer class is the shape of its result. Callers get an Input only through buildInput,
 * because the constructor is private. The constructor fills the inherited class, URL and method
 * fields and stores the requestId that getParams and toString both expose.
 */
package com.telvonia.flip.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAppCacheList implements Serializable {
    /**
     * 请求GetAppCacheList接口的In内部类
     */
    public static class Input extends InputBase {

        public int requestId;

        private Input(int requestId) {
            __aClass = GetAppCacheList.class;
            __url = "/flipped/tools/getAppCacheList";
            __method = 1;
            this.requestId = requestId;
        }


        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName());
            // The query starts with "?&", so requestId 7 gives the app name followed by
            // "/flipped/tools/getAppCacheList?&requestId=7".
            builder.append("/flipped/tools/getAppCacheList").append("?");
            builder.append("&");
            builder.append("requestId=").append(requestId);
            return builder.toString();
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<String, Object>();
            // requestId
            map.put("requestId", requestId);
            return map;
        }

        public static GetAppCacheList.Input buildInput(int requestId) {
            return new GetAppCacheList.Input(
                    requestId
            );
        }
    }

    /**
     * Both result fields start empty, so a default instance can be iterated or compared without a
     * null check.
     */
    public List<String> urlList = new ArrayList<>();

    public String domain = "";
}
