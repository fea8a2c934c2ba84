/*
 * Carries the stream-subscription request a teacher sends for a student, and models the reply. The
 * reply holds a list of student uids, a teacher uid and an action code, each uid paired with a
 * long hash code. Input has two construction paths, with and without a group id; the group id
 * changes what toString prints, but the parameter map always carries it. The reply fields are
 * private and reached through getters and setters.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlippedClassInStreamService implements Serializable {

    private List<StudentUid> studentUidList;
    public void setStudentUidList(List<StudentUid> studentUidList) {
        this.studentUidList = studentUidList;
    }
    public List<StudentUid> getStudentUidList() {
        return studentUidList;
    }

    /**
     * 老师订阅消息
     */
    public class TeacherUid implements Serializable {
        /**
         * 老师uid
         */
        private long uid;
        public void setUid(long uid) {
            this.uid = uid;
        }
        public long getUid() {
            return uid;
        }

        /**
         * A plain long field with its own getter. getHashCode is separate from Object.hashCode(),
         * which this class does not override.
         */
        private long hashCode;
        public void setHashCode(long hashCode) {
            this.hashCode = hashCode;
        }
        public long getHashCode() {
            return hashCode;
        }

    }

    private TeacherUid teacherUid;
    public void setTeacherUid(TeacherUid teacherUid) {
        this.teacherUid = teacherUid;
    }
    public TeacherUid getTeacherUid() {
        return teacherUid;
    }


    private int action;
    public void setAction(int action) {
        this.action = action;
    }
    public int getAction() {
        return action;
    }

    /**
     * Same shape as TeacherUid. It is also a non-static inner class, so each instance belongs to
     * an enclosing instance.
     */
    public class StudentUid implements Serializable {
        /**
         * 学生uid
         */
        private long uid;
        public void setUid(long uid) {
            this.uid = uid;
        }
        public long getUid() {
            return uid;
        }

        private long hashCode;
        public void setHashCode(long hashCode) {
            this.hashCode = hashCode;
        }
        public long getHashCode() {
            return hashCode;
        }

    }

    /**
     * 老师订阅学生的流
     *
     */
        public static class Input extends InputBase {
        public static final String URL = "/flipped-classin/room/streamservice";

        /**
         * 身份：20:普通用户 21:班主任 22:老师 23:专家 24:助理
         */
        public int role;
        /**
         * 1 主频道 2 小班频道
         */
        public int type;
        /**
         * （按事件类型）
         */
        public int action;
        /**
         * 小组id，仅role=22小班频道时有此字段
         */
        public int groupId;

        /**
         * 直播id
         */
        public int liveId;

        /**
         * 学生优搜id
         */
        public long zybUid;

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(LiveCommon.getAppName());
            stringBuilder.append(URL);
            stringBuilder.append("?");
            // groupId is appended only when it is positive or type is 2. For example, type 1 with
            // groupId 0 gives text that ends at zybUid.
            if (groupId > 0 || type == 2) {
                stringBuilder.append("&role=").append(role);
                stringBuilder.append("&type=").append(type);
                stringBuilder.append("&action=").append(action);
                stringBuilder.append("&liveId=").append(liveId);
                stringBuilder.append("&zybUid=").append(zybUid);
                stringBuilder.append("&groupId=").append(groupId);
            } else {
                stringBuilder.append("&role=").append(role);
                stringBuilder.append("&type=").append(type);
                stringBuilder.append("&action=").append(action);
                stringBuilder.append("&liveId=").append(liveId);
                stringBuilder.append("&zybUid=").append(zybUid);
            }

            return stringBuilder.toString();
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("role", role);
            params.put("type", type);
            params.put("action", action);
            // groupId is put here unconditionally, so the map always holds it. A type 1 request
            // built without a group still sends groupId 0, even though toString leaves it out.
            params.put("groupId", groupId);
            if (groupId > 0 || type == 2) {
                params.put("groupId", groupId);
            }
            params.put("liveId", liveId);
            params.put("zybUid", zybUid);

            return params;
        }

        /**
         * Takes groupId fourth, before liveId and zybUid. The inherited request fields are set
         * first.
         */
        public Input(int role, int type, int action, int groupId, int liveId, long zybUid) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInStreamService.class;
            this.__url = URL;
            this.__method = 1;

            this.role = role;
            this.type = type;
            this.action = action;
            this.groupId = groupId;
            this.liveId = liveId;
            this.zybUid = zybUid;
        }

        /**
         * groupId keeps its default 0, so toString shows it only when type is 2.
         */
        public Input(int role, int type, int action, int liveId, long zybUid) {
            this.__aClass = com.baidu.homework.common.net.model.v1.FlippedClassInStreamService.class;
            this.__url = URL;
            this.__method = 1;

            this.role = role;
            this.type = type;
            this.action = action;
            this.liveId = liveId;
            this.zybUid = zybUid;
        }


        /**
         * Takes groupId last but passes it fourth to the constructor. Changing this order would
         * send the live id as the group id.
         */
        public static Input buildInput(int role, int type, int action, int liveId, long zybUid, int groupId) {
            return new Input(role, type, action, groupId, liveId, zybUid);
        }

        public static Input buildInput(int role, int type, int action, int liveId, long zybUid) {
            return new Input(role, type, action, liveId, zybUid);
        }
    }
}
