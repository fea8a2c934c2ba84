/*
 * Models the course/student/courselistv1 endpoint: one page of the student's courses, plus
 * recommended courses and the subject and course-type options. Input holds six int values, and the
 * fields named in the constructor (not their order) decide which value goes where, so a change to
 * the parameter order of buildInput needs no change to getParams or toString. The reply says
 * through hasMore, 1 or 0, whether a further page exists. Every nested type implements
 * Serializable, and every field starts non-null except RecommandListItem.courseDetailUrl, which
 * has no initializer and starts null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
course/student/courselistv1接口
 */
public class Studentcourselistv1 implements Serializable {

    /**
     * Its six fields are public and can be changed after buildInput; getParams and toString read
     * them at call time.
     */
    public static class Input extends InputBase {
        public int type;
        public int subject;
        public int courseType;
        public int status;
        public int pn;
        public int rn;

        /**
         * Puts all six ints into a new map, e.g. pn 0, rn 20, type 1, status 0, subject 2 and
         * courseType 0 give six entries with those values; a HashMap keeps no key order.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("pn", pn);
            map.put("rn", rn);
            map.put("type", type);
            map.put("status", status);
            map.put("subject", subject);
            map.put("courseType", courseType);
            return map;
        }

        public static final String URL = "/course/student/courselistv1";

        /**
         * Arguments come in the order pn, rn, type, status, subject, courseType, which is not the
         * order the fields are declared in.
         */
        public static Input buildInput(int pn, int rn, int type, int status, int subject,
                                       int courseType) {
            return new Input(pn, rn, type, status, subject, courseType);
        }

        /**
         * Builds exactly what buildInput builds for the same arguments; the two factories differ
         * only in name.
         */
        public static Input buildWebSocketInput(int pn, int rn, int type, int status, int subject,
                                                int courseType) {
            return new Input(pn, rn, type, status, subject, courseType);
        }

        /**
         * Each value follows its own "&", so the example values above give appName +
         * "/course/student/courselistv1?&pn=0&rn=20&type=1&status=0&subject=2&courseType=0".
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName());
            builder.append(URL).append("?");
            builder.append("&pn=").append(pn);
            builder.append("&rn=").append(rn);
            builder.append("&type=").append(type);
            builder.append("&status=").append(status);
            builder.append("&subject=").append(subject);
            builder.append("&courseType=").append(courseType);
            return builder.toString();
        }

        /**
         * Sets the response class, path and method code 1 on the InputBase fields, then copies
         * each argument into the field with its own name.
         */
        private Input(int pn, int rn, int type, int status, int subject, int courseType) {
            __aClass = Studentcourselistv1.class;
            __url = URL;
            __method = 1;
            this.pn = pn;
            this.rn = rn;
            this.type = type;
            this.status = status;
            this.subject = subject;
            this.courseType = courseType;
        }
    }

    /**
     * 课程列表
     */
    public List<ListItem> list = new ArrayList<ListItem>();
    /**
     * One entry of the course list; here courseType is a String, while
     * RecommandListItem.courseType is an int.
     */
    public static class ListItem implements Serializable {
        // 课程ID
        public int courseId = 0;
        // 课程名称
        public String courseName = "";
        // 学期名称
        public String seasonName = "";
        // 课程类型
        public String courseType = "";
        // 课程的主科目
        public String subjectOne = "";
        // 是否禁止去上课跳回课程首页
        public int type = 0;
        // 课时ID
        public int lessonId = 0;
        // 课时名称
        public String lessonName = "";
        // 当前课程总的课时数(从课程首次上课到课程结课，所有的课时数量)
        public int lessonCnt = 0;
        // 课程已经上完视频课内容的课次
        public int videoCnt = 0;
        // 老师名称
        public String teacherName = "";
        // 老师头像路径
        public String teacherAvatar = "";
        // 进入教室的显示时间，如：周三上课 16:00 01月 06日
        public String lessonTime = "";
        // 课程已经上完视频，下次上课的进入教室显示时间，如：周三下次上课 16:00 01月 06日，如果是最后一节课的话，提示：下次上课时间未定
        public String nextLessonTime = "";
        // 课程的状态
        public String status = "";
        // 下次上课剩余时间，如：还剩五天上课
        public String leftTime = "";
        // 课时课件路径
        public String lessonAttached = "";
        // 课时视频
        public String lessonVideo = "";
        // 课时简介
        public String lessonNote = "";
        // 是否是干货课，1是，0否 为0时不显示
        public int exercise = 0;
        // 课程里助教的姓名
        public String assistant = "";

        /**
         * 有答疑老师的题包班屏蔽分支开关
         */
        /**
        用于OPPO课程页 老题包的作业解析跳转
         */
        public int exerciseStatus = 0;
        /**
        批改结果 0显示 1不显示
         */
        public int hideExerciseNotice = 0;

        /**
        班级综合分析报告
         */
        public String report = "";
    }


    /**
    推荐课程牛客运营
     */
    public List<RecommandListItem> recommandList = new ArrayList<RecommandListItem>();

    /**
    推荐课程信息
     */
    public static class RecommandListItem implements Serializable {
        // 课程ID
        public int courseId = 0;
        // 是否优质课程：1是，0否
        public int isHighquality = 0;
        // 是否上线课程：1上线，0下线
        public int isOnline = 0;
        // 课程封面图片
        public String courseImg = "";
        // 课程名称
        public String courseName = "";

        /**
        教务个人信息
         */
        public AssistantInfo assistantInfo = new AssistantInfo();

        /**
        教务信息
         */
        public static class AssistantInfo implements Serializable {
            /**
             * assistantLeftCnt holds a count and assistantLeftCntDesc its text form; nothing here
             * keeps the two in step.
             */
            public int isShow = 0;
            public long assistantUid = 0;
            public String assistantName = "";
            public int assistantLeftCnt = 0;
            public String assistantLeftCntDesc = "";
        }
        // 年级
        public String grade = "";
        // 学科集合
        /**
        zh,shuxue,yingyu
         */
        public String subject = "";
        // 主学科
        /**
        zh,shuxue,yingyu
         */
        public String subjectOne = "";
        // 标签
        public String tagName = "";
        // 用户不在线多久（秒）断开连接
        public int stopViewTime = 0;
        // 上线时间，如：2015-11-18
        public String onlineTime = "";
        /**
         * teacherId and teacherUid are separate longs, and nothing in this class links them.
         */
        public long teacherId = 0;
        // 老师ID
        public long teacherUid = 0;
        // 老师名字
        public String teacherName = "";
        // 老师头像
        public String teacherAvatar = "";
        // 老师头像
        public String teacherAvatarPid = "";
        // 老师半身像
        public String teacherHalfavatar = "";
        // 老师扩展
        public String teacherExt = "";
        // 老师学校
        public String teacherSchool = "";
        // 老师信息列表
        public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();
        // 剩余学位
        public int leftStudentNum = 0;
        // 课程价格
        public int price = 0;
        // 课程原价
        public int originPrice = 0;
        // 还剩XXX上课，如：还剩5天上课
        public String leftTime = "";
        // 是否停止报名 1是，0否
        public int registerStop = 0;
        // 是否已报名 1已报名，0未报名
        public int isReg = 0;
        // 课程的课时数
        public int lessonCnt = 0;
        // 课程难度，0是体验课，1是小白班，2是入门班，3是提高班
        public int difficult = 0;
        // 报名人数
        public int registerStudentNum = 0;
        // 学生等文字
        public String studentCntDesc = "";
        // 1=>一对一上课 2=>直播课 3=>随心听（一课） 4=>趣味知识
        public int courseType = 0;
        // 描述文案
        public String feature = "";
        // 是否满员，0未满员，1满员
        public int ifFull = 0;
        // 是否停课/结课，０=没有，１=停课了，２＝结课了
        public int isStop = 0;
        // 学生看到的课程状态
        /**
         1 : '免费报名', 2 : '报名', 3 : '上课中', 4 : '已满员', 5 : '停止报名',
         6 : '即将上课', 7 : '提前报名中', 8:'立即购买', 9:'已售罄', 10:'即将开课'
         */
        public int registerStatus = 0;
        // 学生看到的抢座时间
        public int registerStartTime = 0;
        /**
         * registerStopTime is an int, while registerToStartTime and registerToStopTime are its
         * text forms.
         */
        public int registerStopTime = 0;
        public String registerToStartTime = "";
        public String registerToStopTime = "";


        /**
        课程h5地址
         */
        public String courseDetailUrl;

        /**
         * One teacher of a recommended course; the list that holds these starts empty.
         */
        public static class TeacherInfoListItem implements Serializable {
            // 责任老师姓名
            public String teacherName = "";
            // 责任老师头像
            public String teacherAvatar = "";
            /**
            老师UID
             */
            public long teacherUid = 0;
        }

        /**
         * One discount badge: text, text colour, background colour and description, all starting
         * as "".
         */
        public static class DiscountItem implements Serializable {
            /**
             * 优惠图标文字颜色
             */
            public String iconTextColor = "";
            /**
             * 优惠图标背景颜色
             */
            public String iconbgColor = "";
            /**
             * 优惠图标文字
             */
            public String iconText = "";
            /**
             * 优惠描述
             */
            public String desc = "";
        }

        /**
         * Zero or more badges per recommended course.
         */
        public List<DiscountItem> discount = new ArrayList<DiscountItem>();

        /**
         * 非活动课程处理
         */
        public static class StatusInfo implements Serializable {

            /**
             * isShow gates the rest of this status block; countDowntime is a long, so it can hold
             * millisecond as well as second values.
             */
            public int isShow = 0;
            //前缀文字颜色
            public String pretext = "";
            //课程已成功报名人数后缀颜色
            public String midtext = "";
            //课程状态
            public String status = "";
            //课程价格
            public String price = "";
            //前缀文字
            public String statusContent = "";
            //时间描述
            public String timeContent = "";
            //时间戳
            public long countDowntime = 0;
        }
        /**
         * 课程状态展示信息
         */
        public StatusInfo statusInfo = new StatusInfo();
    }


    /**
    科目列表
     */
    public List<SubjectListItem> subjectList = new ArrayList<SubjectListItem>();
    /**
     * One subject filter option: an id with its display name.
     */
    public static class SubjectListItem implements Serializable{
        public int subjectId = 0;
        public String subjectName = "";
    }

    /**
    课程类型列表
     */
    public List<CourseTypeListItem> courseTypeList = new ArrayList<CourseTypeListItem>();
    /**
     * One course-type option; note that typeName comes before typeId here, the reverse of
     * SubjectListItem.
     */
    public static class CourseTypeListItem implements Serializable{
        public String typeName = "";
        public int typeId = 0;
    }

    /**
     * 是否有下一页 1有 0没有
     */
    public int hasMore = 0;

    /**
     * 是否显示推荐课程
     */
    public int isRecommend = 0;

    /**
     * 订单跳转链接
     */
    public String orderUrl = "";
}
