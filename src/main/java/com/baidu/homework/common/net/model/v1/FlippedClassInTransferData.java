/*
 * Asks the server to forward a data string to a comma-separated list of recipients in a live room.
 * Input builds both the parameter map and a readable URL form, and is created through buildInput.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务端转发数据接口
 */
public class FlippedClassInTransferData implements Serializable {

    public static class Input extends InputBase {
        public static final String URL = "/flipped-classin/room/transferdata";

        /**
         * 直播id
         */
        public int liveId;
        /**
         * 要发到的用户，英文逗号分隔，可以是老师组：teacher，学生组：student，班主任：assistant，专家：expert 用户标识zybUid
         */
        public String toUids;
        /**
         * 要发过去的数据包
         */
        public String data;

        /**
         * Both strings pass through StringUtils.urlEncode here, while liveId is appended as a
         * plain int.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
              stringBuilder.append("&liveId=").append(liveId);
      stringBuilder.append("&toUids=").append(StringUtils.urlEncode(toUids));
      stringBuilder.append("&data=").append(StringUtils.urlEncode(data));

            return stringBuilder.toString();
        }

        /**
         * Returns a fresh map on each call. toUids and data go in unencoded, and a null value is
         * stored as null.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("liveId", liveId);
            params.put("toUids", toUids);
            params.put("data", data);

            return params;
        }

        /**
         * Private; buildInput forwards liveId, toUids and data in the same order, after the
         * inherited URL, method code 1 and outer class are set.
         */
        private Input(int liveId,
                      String toUids, String data) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInTransferData.class;
            this.__url = URL;
            this.__method = 1;

            this.liveId = liveId;
            this.toUids = toUids;
            this.data = data;

        }

        public static Input buildInput(int liveId,
                                      String toUids, String data) {
            return new Input(liveId, toUids, data);
        }
    }
}
