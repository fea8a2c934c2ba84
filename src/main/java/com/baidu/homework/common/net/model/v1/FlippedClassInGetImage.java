/*
 * Carries the classroom image the server sends. The top level holds the message id, the current
 * group's students, the recommendation type and the teacher, video and student parts. The nested
 * classes describe windows, users and this student's connect-mic state. WndRect is shared by the
 * teacher and student parts, so both windows are placed on the same scale. studentInfo,
 * teacherInfo and videoInfo stay null unless the reply fills them.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The classroom image: the current message id, the students of the current group, the teacher's
 * and this student's windows, the video being played and which recommendation to show.
 */
public class FlippedClassInGetImage implements Serializable {
    /**
     * The only public field and the only one without a getter, so it can only be read directly and
     * must be checked for null.
     */
    public StudentInfo studentInfo;
    private int curMsgId = 0;
    /**
     * Reuses the group student item type of FlippedClassInGetPosition, so both replies share one
     * shape for a group member; it starts as an empty list, not null.
     */
    private List<FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem> currentGroupStudents = new ArrayList<FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem>();
    private int recommendSendType = 0;
    private TeacherInfo teacherInfo;
    private FlippedClassInGetImage$VideoInfo videoInfo;

    public int getCurMsgId() {
        return curMsgId;
    }

    public List<FlippedClassInGetPosition.GroupListItem.GroupstudentsListItem> getCurrentGroupStudents() {
        return currentGroupStudents;
    }

    public int getRecommendSendType() {
        return recommendSendType;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public FlippedClassInGetImage$VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** A window on the stage, in ten-thousandths of the stage size, and whose stream it shows. */
    public static class WndRect implements Serializable {
        /**
         * The values are ten-thousandths, so a window with x 2500 and width 5000 starts a quarter
         * of the way across the stage and spans half of it.
         */
        private int x;
        private int y;
        private int width;
        private int height;
        private long uid;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class TeacherInfo implements Serializable {
        private WndRect wndRect;
        /**
         * An int here, while UserInfo keeps its camera and mic states as strings, so the two
         * cannot be compared directly.
         */
        private int cameraStatus;

        public WndRect getWndRect() {
            return wndRect;
        }

        public int getCameraStatus() {
            return cameraStatus;
        }
    }

    public static class UserInfo implements Serializable {
        private int groupId;
        private String name = "";
        private int pos;
        private int beanNum;
        private String micStatus = "";
        private String cameraStatus = "";

        public int getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public int getPos() {
            return pos;
        }

        public int getBeanNum() {
            return beanNum;
        }

        public String getMicStatus() {
            return micStatus;
        }

        public String getCameraStatus() {
            return cameraStatus;
        }
    }

    /** This student's connect-mic state. */
    public static class StudentInfo implements Serializable {
        private long uid;
        private int connectMicType;
        private long connectMicId;
        private String channelKey = "";
        private String subChannelKey = "";
        private String smallStreamId = "";
        private String hashcode = "";
        /**
         * Like userInfo, this is null by default, while the strings above start empty.
         */
        private WndRect wndRect;
        private UserInfo userInfo;

        public long getUid() {
            return uid;
        }

        public int getConnectMicType() {
            return connectMicType;
        }

        public long getConnectMicId() {
            return connectMicId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public String getSubChannelKey() {
            return subChannelKey;
        }

        public String getSmallStreamId() {
            return smallStreamId;
        }

        public String getHashcode() {
            return hashcode;
        }

        public WndRect getWndRect() {
            return wndRect;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
