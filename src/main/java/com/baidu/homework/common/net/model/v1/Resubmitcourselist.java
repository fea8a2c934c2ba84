/*
 * Fetches a titled list of courses for one courseId and describes each course in detail.
 * buildInput runs the private constructor, which stores the id and ties the request to this class;
 * getParams and toString both read that single courseId field. Every nested object and list in
 * ListItem is created at construction. A new ListItem therefore already holds an AssistantInfo, a
 * StatusInfo and empty teacher and discount lists instead of nulls.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resubmitcourselist implements Serializable {
    public String title = "";
    public List<ListItem> list = new ArrayList<ListItem>();

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/course/course/resubmitcourselist";

        public int courseId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // The int is boxed into the map. With courseId 42, toString ends in ?&courseId=42,
            // after the LiveCommon.getAppName() prefix and the path.
            params.put("courseId", courseId);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(LiveCommon.getAppName());
            sb.append(URL).append("?");
            sb.append("&courseId=").append(courseId);
            return sb.toString();
        }

        private Input(int courseId) {
            __aClass = Resubmitcourselist.class;
            __url = URL;
            __method = 1;
            this.courseId = courseId;
        }

        public static Input buildInput(int courseId) {
            return new Input(courseId);
        }
    }

    public static class ListItem implements Serializable {
        public int courseId = 0;
        public int isHighquality = 0;
        public int isOnline = 0;
        public String courseImg = "";
        public String courseName = "";
        public String grade = "";
        public String subject = "";
        public String subjectOne = "";
        public int stopViewTime = 0;
        /**
         * Nested objects are allocated up front, so a chained read such as assistantInfo.isShow
         * returns 0 on a new item instead of throwing.
         */
        public AssistantInfo assistantInfo = new AssistantInfo();
        public String tagName = "";
        public String onlineTime = "";
        /**
         * The single-teacher fields sit beside teacherInfoList, and nothing here keeps the two in
         * agreement.
         */
        public long teacherId = 0;
        public long teacherUid = 0;
        public String teacherName = "";
        public String teacherAvatar = "";
        public String teacherAvatarPid = "";
        public String teacherHalfavatar = "";
        public String teacherExt = "";
        public String teacherSchool = "";
        public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();
        public int leftStudentNum = 0;
        /**
         * price and originPrice are ints, while StatusInfo.price is a String, so the same name
         * carries two types in this class.
         */
        public int price = 0;
        public int originPrice = 0;
        public String leftTime = "";
        public int registerStop = 0;
        public int isReg = 0;
        public int lessonCnt = 0;
        public int difficult = 0;
        public int registerStudentNum = 0;
        public String studentCntDesc = "";
        public int courseType = 0;
        public String feature = "";
        public int ifFull = 0;
        public int isStop = 0;
        public int registerStatus = 0;
        /**
         * registerStartTime and registerStopTime are ints, while registerToStartTime and
         * registerToStopTime are strings; the code keeps no link between the numeric and text
         * forms.
         */
        public int registerStartTime = 0;
        public int registerStopTime = 0;
        public String registerToStartTime = "";
        public String registerToStopTime = "";
        public int isShowSmallClass = 0;
        public String classTeacher = "";
        public int classLeftCnt = 0;
        public List<DiscountItem> discount = new ArrayList<DiscountItem>();
        public StatusInfo statusInfo = new StatusInfo();

        /**
         * Reached only through ListItem.assistantInfo. assistantLeftCnt is an int and
         * assistantLeftCntDesc is a separate string, and each is set on its own.
         */
        public static class AssistantInfo implements Serializable {
            public int isShow = 0;
            public long assistantUid = 0;
            public String assistantName = "";
            public int assistantLeftCnt = 0;
            public String assistantLeftCntDesc = "";
        }

        public static class TeacherInfoListItem implements Serializable {
            public String teacherName = "";
            public String teacherAvatar = "";
            public long teacherUid = 0;
        }

        public static class DiscountItem implements Serializable {
            public String iconTextColor = "";
            public String iconbgColor = "";
            public String iconText = "";
            public String desc = "";
        }

        /**
         * countDowntime is the only long in StatusInfo; the rest are an int flag and strings, all
         * starting at zero or empty.
         */
        public static class StatusInfo implements Serializable {
            public int isShow = 0;
            public String pretext = "";
            public String midtext = "";
            public String status = "";
            public String price = "";
            public String statusContent = "";
            public String timeContent = "";
            public long countDowntime = 0;
        }
    }
}
