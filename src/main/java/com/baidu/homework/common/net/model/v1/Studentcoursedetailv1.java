/*
 * Models the course/student/coursedetailv1 endpoint, which returns one course's lesson list
 * together with the panels shown beside it. Input is built from a course id and a hasDeleted flag,
 * and those same two fields feed both getParams and toString, so the map and the string always
 * carry the same values. The reply fields sit directly on Studentcoursedetailv1; each panel is a
 * nested holder created up front, and RecomCourseInfo nests a list of recommended courses with
 * their teachers, discounts, assistant and status. Scalars start at 0 or "" and lists start empty,
 * so a new instance holds no nulls.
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
 * 课程详情v1接口
 */
public class Studentcoursedetailv1 {

    /**
     * Only the private constructor creates an Input, and it is reached through buildInput.
     */
    public static class Input extends InputBase {
        // 课程ID
        public int courseId;

        // 1=包含已删除的课时 0=不包含
        public int hasDeleted;

        /**
         * Builds a new map from the two fields, e.g. courseId 123 and hasDeleted 1 give
         * {courseId=123, hasDeleted=1}; a HashMap gives the keys no fixed order.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("courseId", courseId);
            map.put("hasDeleted", hasDeleted);
            return map;
        }

        public static final String URL = "/course/student/coursedetailv1";

        public static Input buildInput(int courseId, int hasDeleted) {
            return new Input(courseId, hasDeleted);
        }

        /**
         * Appends each parameter with a leading "&", so courseId 123 and hasDeleted 0 give appName
         * + "/course/student/coursedetailv1?&courseId=123&hasDeleted=0", with one "&" right after
         * the "?".
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName());
            builder.append(URL).append("?");
            builder.append("&courseId=").append(courseId);
            builder.append("&hasDeleted=").append(hasDeleted);
            return builder.toString();
        }

        /**
         * Sets the response class, the path and method code 1 on the InputBase fields, then keeps
         * both arguments for getParams and toString.
         */
        private Input(int courseId, int hasDeleted) {
            __aClass = Studentcoursedetailv1.class;
            __url = Input.URL;
            __method = 1;
            this.courseId = courseId;
            this.hasDeleted = hasDeleted;
        }
    }

    /**
     * 课程推荐
     */
    public static class RecomCourseInfo {
        /**
         * Gates the whole recommendation block; chapterRecCourseList starts empty, so it can be
         * iterated even when isShow stays 0.
         */
        public int isShow = 0;
        public String showContent = "";
        public List<ChapterRecCourseListItem> chapterRecCourseList = new ArrayList<ChapterRecCourseListItem>();

        public static class ChapterRecCourseListItem implements Serializable {
            public int courseId = 0;
            // 是否优质课程：1是，0否
            public int isHighquality = 0;
            // 是否上线课程：1上线，0下线
            public int isOnline = 0;
            // 课程封面图片
            public String courseImg = "";
            // 课程名称
            public String courseName = "";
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
            // 用户不在线多久（秒）断开连接
            public int stopViewTime = 0;
            // 标签
            public String tagName = "";
            // 上线时间，如：2015-11-18
            public String onlineTime = "";
            /**
             * teacherId and teacherUid are separate longs, and nothing here ties one to the other.
             */
            public long teacherId = 0;
            // 老师ucuid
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
             * Stop time as an int beside its text forms registerToStartTime and
             * registerToStopTime; nothing in this class checks that the int and string forms
             * agree.
             */
            public int registerStopTime = 0;
            public String registerToStartTime = "";
            public String registerToStopTime = "";

            /**
             * 教务个人信息
             */
            public AssistantInfo assistantInfo = new AssistantInfo();

            /**
             * 教务个人信息
             */
            public static class AssistantInfo implements Serializable {
                /**
                 * Holds its own assistantUid, which is set apart from the assistantUid field
                 * declared just after this class on the course item.
                 */
                public int isShow = 0;
                public long assistantUid = 0;
                public String assistantName = "";
                public int assistantLeftCnt = 0;
                public String assistantLeftCntDesc = "";
            }

            /**
             * A second assistantUid on the course item itself, separate from
             * assistantInfo.assistantUid; the two are set independently.
             */
            public long assistantUid = 0;
            /**
             责任老师信息
             */
            public static class TeacherInfoListItem implements Serializable {
                // 责任老师姓名
                public String teacherName = "";
                // 责任老师头像
                public String teacherAvatar = "";
                //老师UID
                public long teacherUid = 0;
            }


            /**
             * Zero or more discount badges, each with its own text and colours; the list starts
             * empty.
             */
            public List<DiscountItem> discount = new ArrayList<DiscountItem>();
            /**
             优惠标识
             */
            public static class DiscountItem implements Serializable {
                /**
                 * Colours are plain strings, with no format checked here.
                 */
                public String iconTextColor = "";
                public String iconbgColor = "";
                public String iconText = "";
                public String desc = "";
            }

            /**
             * 课程状态展示信息
             */
            public StatusInfo statusInfo = new StatusInfo();

            /**
             * 课程状态展示信息
             */
            public static class StatusInfo implements Serializable {
                //是否展示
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
        }
    }


    /**
     * 课程课时列表
     */
    public int courseId = 0;
    /**
     * Course-level reply fields; the comment above courseId covers the lesson list as well as
     * these.
     */
    public String courseName = "";
    public String teacherName = "";
    public String expireText = "";
    public int showRenewalButton = 0;
    public int showStatus = 0;
    public String showStatusDesc = "";
    public String qqGroupUrl = "";
    public String courseDetailUrl = "";
    public int jumpCourseId = 0;
    public int lessonMapSwitch = 0;
    public int signSwitch = 0;
    /**
     * Both indexes start at -1, which is never a valid list position, so an unset value cannot be
     * taken for the first entry of lesson, whose position is 0.
     */
    public int nearStartLessonIndex = -1;
    public int nearStopLessonIndex = -1;
    public String endLessonIndex = "";
    /**
     * Lessons in the order the reply lists them; the hasDeleted value sent in Input decides
     * whether deleted lessons are included.
     */
    public List<LessonItem> lesson = new ArrayList<LessonItem>();
    /**
     * Every panel is created here, so code can read, for example, imInfo.groupId without a null
     * check on imInfo.
     */
    public MyclassInfo myclassInfo = new MyclassInfo();
    public ConsultwechatInfo consultwechatInfo = new ConsultwechatInfo();
    public MentoringInfo mentoringInfo = new MentoringInfo();
    public BuyAfterExamInfo buyAfterExamInfo = new BuyAfterExamInfo();
    public TestExamInfo testExamInfo = new TestExamInfo();
    public RecomCourseInfo recomCourseInfo = new RecomCourseInfo();
    public ImInfo imInfo = new ImInfo();
    public RankInfo rankInfo = new RankInfo();
    public StudyReport studyReport = new StudyReport();
    public ResubmitInfo resubmitInfo = new ResubmitInfo();
    public CompositionInfo compositionInfo = new CompositionInfo();

    /** 我的班级 */
    public static class MyclassInfo implements Serializable {
        /**
         * classId is a long while the course-level courseId is an int.
         */
        public long classId = 0;
        public String assistantName = "";
        public String assistantAvatar = "";
        public int myClassSwitch = 0;
    }

    /** 咨询微信 */
    public static class ConsultwechatInfo implements Serializable {
        public String consultName = "";
        public int isShow = 0;
        public String wechatId = "";
    }

    /** 答疑 */
    public static class MentoringInfo implements Serializable {
        /**
         * courseId here is a long, while the outer courseId and explainCourseId are ints, so
         * copying between them needs a cast.
         */
        public long courseId = 0;
        public int latestReplyTime = 0;
        public int hasExplain = 0;
        public int explainCourseId = 0;
        public int isOpen = 0;
    }

    /** 购课后测试 */
    public static class BuyAfterExamInfo implements Serializable {
        public int isShowExam = 0;
        public String examText = "";
        public String examUrl = "";
    }

    /** 入学测试 */
    public static class TestExamInfo implements Serializable {
        public int examSwitch = 0;
        public String examDesc = "";
        public String examUrl = "";
    }

    /** 群聊 */
    public static class ImInfo implements Serializable {
        /**
         * groupId is a long and is read together with imShowFlag.
         */
        public int imShowFlag = 0;
        public long groupId = 0;
    }

    /** 排行榜 */
    public static class RankInfo implements Serializable {
        public int isOpen = 0;
    }

    /** 学习报告 */
    public static class StudyReport implements Serializable {
        public int isShow = 0;
        public String iconName = "";
        public String imageUrl = "";
        public String reportUrl = "";
    }

    /** 续报 */
    public static class ResubmitInfo implements Serializable {
        /**
         * Shares its simple name with Studentcenter.ResubmitInfo but has different fields; code
         * that uses both must qualify the names.
         */
        public int resubmitSwitch = 0;
        public int resubmitType = 0;
        public String jumpUrl = "";
        /**
         * courseIds is one string, not a list, so any ids it packs must be split by the reader.
         */
        public String courseIds = "";
    }

    /** 作文 */
    public static class CompositionInfo implements Serializable {
        public int hasComposition = 0;
    }

    /**
     * Final-exam panel, created up front like the other panels.
     */
    public FinalExamInfo finalExamInfo = new FinalExamInfo();

    /**
     * 期末考试
     */
    public static class FinalExamInfo implements Serializable {
        public int isShow = 0;
        public int lessonId = 0;
    }

    /**
     * One lesson in the course's lesson list; every nested holder starts built, so
     * homeworkInfoNew, examInfo, screenConfig and testPaper are never null on a new item.
     */
    public static class LessonItem implements Serializable {
        // 课时ID
        public int lessonId = 0;
        // 0为视频未就绪，1为就绪
        public int videoPlayStatus = 0;
        // 课时名称
        public String lessonName = "";
        // 课时附件路径
        public String lessonAttached = "";
        // 课时图片列表
        public List<LessonImgListItem> lessonImgList = new ArrayList<LessonImgListItem>();
        // 老师姓名
        public String teacherName = "";
        // 课时的上课时间，yyyy-MM-dd hh:mm:ss
        public String lessonTime = "";
        // 课时的开始时间，由linux发的标准时间戳，单位为秒
        public int lessonStartTime = 0;
        // 课时的结课时间，由linux发的标准时间戳，单位为秒
        public long lessonStopTime = 0;
        // 课时视频的七牛路径
        public String lessonVideo = "";
        // 课时视频简介
        public String lessonNote = "";
        // 课程的状态 记录（老师未记录） 上课中 未上课
        public String status = "";
        // 课时是否被删除，由后台添加，是否真删除由学生操作决定
        public int deleted = 0;
        // 课时总结
        public String report = "";
        // 是否有点评，1是，0否
        public int hasReview = 0;
        // 是否可点评，1是，0否
        public int canReview = 0;
        // 点评内容
        public String fbResponse = "";
        // 点评总星级
        public String starInfo = "";
        // 老师布置的课外作业,为空的时候，表示为布置作业
        public String homework = "";
        // 作业布置信息
        public Studentcoursedetailv1$LessonItem$HomeworkInfoNew homeworkInfoNew = new Studentcoursedetailv1$LessonItem$HomeworkInfoNew();
        // 回放时间
        public String restartTime = "";
        /**
         * 课程下载地址
         */
        public String downloadVideo = "";
        /**
         * 资源过期时间
         */
        public long videoExpire = 0;
        /**
         * 下载文件的大小
         */
        public int downloadVideoByte = 0;

        /**
         * 资源格式 0旧的视频资源 1新的视频资源
         *
         */
        public int lessonVideoEncode = 0;
        /**
         * Held as a string with no format checked here; it sits next to lessonVideoEncode and the
         * videoExpire fields.
         */
        public String videoPlayKey = "";
        /**
         * kfc文件回放涌流。 文件过期后，默认为0, 需要调用HomeworkVideoHlsplay接口获取
         * 文件过期后，请使用kfc文件回放　文件没过期，请使用QN文件地址
         */
        public int videoExpireFlag = 0;

        // 随心听回放包类型 0=>免费包，1=>成长包
        public int packType = 0;
        //测试
        public Studentcoursedetailv1$LessonItem$ExamInfo examInfo = new Studentcoursedetailv1$LessonItem$ExamInfo();
        //屏幕配置
        public Studentcoursedetailv1$LessonItem$ScreenConfig screenConfig = new Studentcoursedetailv1$LessonItem$ScreenConfig();
        //是否强制只是用阿里视频SDK,0全局默认 1强制使用
        public int useSdk = 0;

        //课后考试，考试题目
        public Studentcoursedetailv1$LessonItem$TestPaper testPaper = new Studentcoursedetailv1$LessonItem$TestPaper();


        /**
         * One image per entry of lessonImgList; imgUrl starts as "".
         */
        public static class LessonImgListItem implements Serializable {
            // 图片路径
            public String imgUrl = "";
        }
    }


}
