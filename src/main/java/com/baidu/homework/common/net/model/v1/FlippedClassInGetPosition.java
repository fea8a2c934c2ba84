/*
 * Requests the seating positions of a live room by live id and group id, and models the reply: the
 * current position and a list of groups, each with its head counts and its students. Input
 * supplies both the parameter map and a readable URL form. The reply's lists start empty rather
 * than null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlippedClassInGetPosition implements Serializable {
    public int curPos = 0;

    public static class GroupListItem implements Serializable {
        public int groupId = 0;
        public String groupName = "";
        public int totalNum = 0;
        public int onlineNum = 0;
        /**
         * Starts as an empty list, so a group built here without students has no null list.
         */
        public List<GroupstudentsListItem> groupstudentsList = new ArrayList<GroupstudentsListItem>();

        public static class GroupstudentsListItem implements Serializable {
            public long studentUid = 0;
            public String studentName = "";
            // 手机号前10位，可能存在为空的情况
            public String studentPhone = "";
            //完整手机号，仅role=22相关接口返回，其他接口不返回
            public String studentRealPhone = "";
            public int studentBean = 0;
            public int onlineStatus = 0;
            public String micStatus;
            public String cameraStatus;

            /**
             * Defaults to -1 rather than 0, so an unset value differs from position 0.
             */
            public int pos = -1;

            /**
             * Lists every field, both phone values included, with string values wrapped in single
             * quotes.
             */
            @Override
            public String toString() {
                return "GroupstudentsListItem{" +
                        "studentUid=" + studentUid +
                        ", studentName='" + studentName + '\'' +
                        ", studentPhone='" + studentPhone + '\'' +
                        ", studentRealPhone='" + studentRealPhone + '\'' +
                        ", studentBean=" + studentBean +
                        ", onlineStatus=" + onlineStatus +
                        ", micStatus='" + micStatus + '\'' +
                        ", cameraStatus='" + cameraStatus + '\'' +
                        ", pos=" + pos +
                        '}';
            }
        }
    }

    public List<GroupListItem> groupList = new ArrayList<GroupListItem>();

    public static class Input extends InputBase {
        public static final String URL = "/flipped-classin/room/getposition";

        /**
         * 直播id
         */
        public int liveId;
        /**
         * 小组id，无小组或全部时为0，不想加班主任可以填-1
         */
        public int groupId;

        /**
         * Produces app name, URL and "?&liveId=..&groupId=..". Both values are ints, so nothing is
         * encoded.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
              stringBuilder.append("&liveId=").append(liveId);
      stringBuilder.append("&groupId=").append(groupId);

            return stringBuilder.toString();
        }

        /**
         * Returns a fresh map on each call, with the two ids boxed as Integer values.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("liveId", liveId);
            params.put("groupId", groupId);

            return params;
        }

        /**
         * Private; callers go through buildInput. It sets the inherited URL, method code 1 and
         * outer class before storing the ids.
         */
        private Input(int liveId,
                      int groupId) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInGetPosition.class;
            this.__url = URL;
            this.__method = 1;

            this.liveId = liveId;
            this.groupId = groupId;

        }

        public static Input buildInput(int liveId,
                                      int groupId) {
            return new Input(liveId, groupId);
        }
    }
}
