/*
 * Sends the leave-room request for a live id and a role. The outer class has no fields of its own,
 * and Input builds both the parameter map and a readable URL form.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 离开教室接口
 */
public class FlippedClassInLeaveRoom implements Serializable {

    public static class Input extends InputBase {
        public static final String URL = "/flipped-classin/room/leaveroom";

        /**
         * 直播id
         */
        public int liveId;
        /**
         * 身份：22(老师) 23（专家） 24（助理）
         */
        public int role;

        /**
         * Produces app name, URL and "?&liveId=..&role=..". Nothing is encoded, since both values
         * are ints.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
              stringBuilder.append("&liveId=").append(liveId);
      stringBuilder.append("&role=").append(role);

            return stringBuilder.toString();
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("liveId", liveId);
            params.put("role", role);

            return params;
        }

        /**
         * Private, so only buildInput creates instances. The inherited URL, method code 1 and
         * outer class are set before the two values.
         */
        private Input(int liveId,
                      int role) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInLeaveRoom.class;
            this.__url = URL;
            this.__method = 1;

            this.liveId = liveId;
            this.role = role;

        }

        public static Input buildInput(int liveId,
                                      int role) {
            return new Input(liveId, role);
        }
    }
}
