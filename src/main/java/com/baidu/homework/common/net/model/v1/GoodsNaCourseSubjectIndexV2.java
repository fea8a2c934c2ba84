/*
 * Describes the response of the subjectcourseindexv2 listing and builds the request for it. The
 * outer object carries paging and style flags, a more-page URL, lists of category tags, sort tags,
 * bottom sort tags, business cards and courses, and a quick toolbar, each held in its own nested
 * Serializable class. Every response field starts non-null, as an empty string, zero, an empty
 * ArrayList or a new nested object. Input is the request side: buildInput creates it, and it gives
 * its seven parameters both as a map from getParams and as a query string from toString.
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
 * hasMore and styleType are plain int flags defaulting to 0; this class neither names nor checks
 * their other values.
 */
public class GoodsNaCourseSubjectIndexV2 implements Serializable {

    /**
     * 是否有更多
     */
    public int hasMore = 0;

    /**
     * 样式类型
     */
    public int styleType = 0;

    /**
     * 更多页跳转url
     */
    public String jumpUrl = "";

    /**
     * menu标签列表
     */
    public List<CateTagListItem> cateTagList = new ArrayList<CateTagListItem>();

    /**
     * menu排序标签
     */
    public List<SortTagListItem> sortTagList = new ArrayList<SortTagListItem>();

    /**
     * 底部排序标签
     */
    public List<BottomSortTagListItem> bottomSortTagList = new ArrayList<BottomSortTagListItem>();

    /**
     * 业务卡列表
     */
    public List<CardListItem> cardList = new ArrayList<CardListItem>();

    /**
     * 课程列表
     */
    public List<CourseListItem> courseList = new ArrayList<CourseListItem>();

    /**
     * 快捷toolbar
     */
    public QuickToolBar quickToolBar = new QuickToolBar();



    /**
     * Menu category entry. Since tagId defaults to 0, a zero id alone cannot tell an entry left
     * unset from one sent as 0.
     */
    public static class CateTagListItem implements Serializable {

        /**
         * 标题
         */
        public String title = "";

        /**
         * 类型
         */
        public int tagId = 0;

    }

    /**
     * Has the same two fields as BottomSortTagListItem but is a separate type, so entries cannot
     * move between the two list fields without copying each one.
     */
    public static class SortTagListItem implements Serializable {

        /**
         * 排序标签名
         */
        public String sortName = "";

        /**
         * 排序类型
         */
        public int sortType = 0;

    }

    public static class BottomSortTagListItem implements Serializable {

        /**
         * 底部sortName
         */
        public String sortName = "";

        /**
         * 底部sortType
         */
        public int sortType = 0;

    }

    /**
     * Business card entry. Its price, student count and lesson count are ready-made Strings, not
     * numbers, so nothing here calculates with them; its nested CardTagInfo, TeacherInfoListItem
     * and SubTitleListItem types belong to this class alone.
     */
    public static class CardListItem implements Serializable {

        /**
         * tagId
         */
        public int tagId = 0;

        /**
         * 模块id
         */
        public int blockId = 0;

        /**
         * lastfrom
         */
        public String lastfrom = "";

        /**
         * fr
         */
        public String fr = "";

        /**
         * title
         */
        public String title = "";

        /**
         * 业务卡标签
         */
        public CardTagInfo cardTagInfo = new CardTagInfo();

        /**
         * 老师头像列表
         */
        public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();

        /**
         * 时间date
         */
        public String dateTime = "";

        /**
         * 按钮列表
         */
        public List<SubTitleListItem> subTitleList = new ArrayList<SubTitleListItem>();

        /**
         * 学生人数
         */
        public String studentCntDesc = "";

        /**
         * 课程价格
         */
        public String priceDesc = "";

        /**
         * 课节数量
         */
        public String courseNumDesc = "";



        /**
         * Because cardTagInfo is created along with the card, reading iconUrl or cardTagUrl on a
         * new card gives an empty string rather than a NullPointerException.
         */
        public static class CardTagInfo implements Serializable {

            /**
             * iconUrl
             */
            public String iconUrl = "";

            /**
             * cardTagUrl
             */
            public String cardTagUrl = "";

        }

        /**
         * Teacher entry for card avatars. It has the same four fields as
         * CourseListItem.TeacherInfoListItem but is a distinct type, so code handling both must
         * use the qualified names and copy field by field.
         */
        public static class TeacherInfoListItem implements Serializable {

            /**
             * 老师uid
             */
            public long teacherUid = 0;

            /**
             * 老师户名
             */
            public String teacherName = "";

            /**
             * 老师主页
             */
            public String teacherDetailUrl = "";

            /**
             * 老师头像
             */
            public String teacherAvatar = "";

        }

        /**
         * Wraps one tagName so that subTitleList holds objects rather than plain strings.
         */
        public static class SubTitleListItem implements Serializable {

            /**
             * 按钮文案
             */
            public String tagName = "";

        }

    }

    /**
     * One course row. Pairs such as registerStudentNum and studentCntDesc, the int
     * registerStartTime/registerStopTime and the text registerToStartTime/registerToStopTime, and
     * assistantUid here and inside assistantInfo are separate fields that this class never syncs,
     * so setting one leaves the other as it was.
     */
    public static class CourseListItem implements Serializable {

        /**
         * 课程id
         */
        public int courseId = 0;

        /**
         * lastfrom
         */
        public String lastfrom = "";

        /**
         * fr
         */
        public String fr = "";

        /**
         * course页跳转
         */
        public String courseDetailUrl = "";

        /**
         * 是否是精品
         */
        public int isHighquality = 0;

        /**
         * 是否线上（直播）
         */
        public int isOnline = 0;

        /**
         * 课程名称
         */
        public String courseName = "";

        /**
         * assistantInfo
         */
        public AssistantInfo assistantInfo = new AssistantInfo();

        /**
         * assistantUid
         */
        public long assistantUid = 0;

        /**
         * 原价
         */
        public int originPrice = 0;

        /**
         * 年级信息
         */
        public String grade = "";

        /**
         * 科目信息
         */
        public String subject = "";

        /**
         * 科目1
         */
        public String subjectOne = "";

        /**
         * 标签
         */
        public String tagName = "";

        /**
         * 停止展示时间
         */
        public int stopViewTime = 0;

        /**
         * 上线时间
         */
        public String onlineTime = "";

        /**
         * 老师uid
         */
        public long teacherId = 0;

        /**
         * 老师姓名
         */
        public String teacherName = "";

        /**
         * 老师头像
         */
        public String teacherAvatar = "";

        /**
         * 老师头像缩略图
         */
        public String teacherHalfavatar = "";

        /**
         * 老师扩展字段
         */
        public String teacherExt = "";

        /**
         * 价格
         */
        public int price = 0;

        /**
         * 报名人数
         */
        public int registerStudentNum = 0;

        /**
         * 报名人数
         */
        public String studentCntDesc = "";

        /**
         * 停止售卖时间
         */
        public int registerStop = 0;

        /**
         * 报名状态
         */
        public int registerStatus = 0;

        /**
         * 开售时间文案
         */
        public String registerToStartTime = "";

        /**
         * 停售时间文案
         */
        public String registerToStopTime = "";

        /**
         * 报名开始时间
         */
        public int registerStartTime = 0;

        /**
         * 报名结束时间
         */
        public int registerStopTime = 0;

        /**
         * 该用户是否已报名
         */
        public int isReg = 0;

        /**
         * 是否已满
         */
        public int ifFull = 0;

        /**
         * statusInfo
         */
        public StatusInfo statusInfo = new StatusInfo();

        /**
         * 是否停止售卖
         */
        public int isStop = 0;

        /**
         * 课程类型
         */
        public int courseType = 0;

        /**
         * 学习特色
         */
        public String feature = "";

        /**
         * 老师列表
         */
        public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();

        /**
         * 特卖信息
         */
        public List<DiscountItem> discount = new ArrayList<DiscountItem>();


        /**
         * Assistant details; assistantLeftCnt and assistantLeftCntDesc are independent fields, as
         * is this assistantUid from the course row's, so each must be set on its own.
         */
        public static class AssistantInfo implements Serializable {

            /**
             * 是否展示辅导老师
             */
            public int isShow = 0;

            /**
             * assistantUid
             */
            public long assistantUid = 0;

            /**
             * assistantName
             */
            public String assistantName = "";

            /**
             * assistantLeftCnt
             */
            public int assistantLeftCnt = 0;

            /**
             * assistantLeftCntDesc
             */
            public String assistantLeftCntDesc = "";

        }

        /**
         * Teacher entry for course rows, a separate type from CardListItem.TeacherInfoListItem;
         * teacherUid is a long, like CourseListItem.teacherId.
         */
        public static class TeacherInfoListItem implements Serializable {

            /**
             * 老师姓名
             */
            public String teacherName = "";

            /**
             * 老师主页
             */
            public String teacherDetailUrl = "";

            /**
             * 老师头像
             */
            public String teacherAvatar = "";

            /**
             * 老师uid
             */
            public long teacherUid = 0;

        }

        /**
         * One discount badge; its two colour values are plain strings that are not parsed or
         * checked in this class.
         */
        public static class DiscountItem implements Serializable {

            /**
             * 图标文字颜色
             */
            public String iconTextColor = "";

            /**
             * iconbgColor
             */
            public String iconbgColor = "";

            /**
             * 图标文字
             */
            public String iconText = "";

            /**
             * 文案
             */
            public String desc = "";

        }

        /**
         * Course status block; all values except isShow and countDowntime are text, and
         * countDowntime is a long while the course's register times are ints.
         */
        public static class StatusInfo implements Serializable {

            /**
             * isShow
             */
            public int isShow = 0;

            /**
             * pretext
             */
            public String pretext = "";

            /**
             * midtext
             */
            public String midtext = "";

            /**
             * status
             */
            public String status = "";

            /**
             * price
             */
            public String price = "";

            /**
             * statusContent
             */
            public String statusContent = "";

            /**
             * timeContent
             */
            public String timeContent = "";

            /**
             * countDowntime
             */
            public long countDowntime = 0;

        }

    }

    /**
     * Toolbar entry with its own jumpUrl, lastfrom and fr, kept apart from the outer response's
     * jumpUrl.
     */
    public static class QuickToolBar implements Serializable {

        /**
         * 是否展示
         */
        public int isShow = 0;

        /**
         * 图片url
         */
        public String imgUrl = "";

        /**
         * 跳转url
         */
        public String jumpUrl = "";

        /**
         * lastfrom
         */
        public String lastfrom = "";

        /**
         * fr
         */
        public String fr = "";

    }

    /**
     * The private constructor leaves buildInput as the only way to create one, yet the seven int
     * fields stay public and non-final, so values reassigned afterwards are what getParams and
     * toString send.
     */
    public static class Input extends InputBase {

        public int grade;

        public int subject;

        public int tagId;

        public int sortType;

        public int sortWay;

        /**
         * pn and rn are sent exactly as given; nothing here rejects zero or negative values.
         */
        public int pn;

        public int rn;

        @Override
        public Map<String, Object> getParams() {
            // An initial capacity of 16 at HashMap's default 0.75 load factor resizes only past 12
            // entries, so the seven puts below never rehash; each int is autoboxed to an Integer.
            Map<String, Object> params = new HashMap<String, Object>(16);
            params.put("grade", grade);
            params.put("subject", subject);
            params.put("tagId", tagId);
            params.put("sortType", sortType);
            params.put("sortWay", sortWay);
            params.put("pn", pn);
            params.put("rn", rn);
            return params;
        }

        /**
         * Records the response class, the path from URL and the method code 1 on the InputBase
         * fields, then copies the seven arguments unchanged.
         */
        private Input(int grade, int subject, int tagId, int sortType, int sortWay, int pn, int rn) {
            this.__aClass = GoodsNaCourseSubjectIndexV2.class;
            this.__url = URL;
            this.__method = 1;
            this.grade = grade;
            this.subject = subject;
            this.tagId = tagId;
            this.sortType = sortType;
            this.sortWay = sortWay;
            this.pn = pn;
            this.rn = rn;
        }

        /**
         * Used both for __url in the constructor and for the string toString returns, so changing
         * it moves both.
         */
        public static final String URL = "/goods/na/course/subjectcourseindexv2";

        @Override
        public String toString() {
            StringBuilder url = new StringBuilder();
            // For grade=3, subject=2, tagId=0, sortType=1, sortWay=0, pn=0 and rn=20 the result is
            // the value of LiveCommon.getAppName() followed by
            // /goods/na/course/subjectcourseindexv2?&grade=3&subject=2&tagId=0&sortType=1&sortWay=0&pn=0&rn=20;
            // every parameter, the first included, gets a leading &.
            url.append(LiveCommon.getAppName()).append(URL).append("?");
            url.append("&grade=" + grade);
            url.append("&subject=" + subject);
            url.append("&tagId=" + tagId);
            url.append("&sortType=" + sortType);
            url.append("&sortWay=" + sortWay);
            url.append("&pn=" + pn);
            url.append("&rn=" + rn);
            return url.toString();
        }

        /**
         * Passes its seven ints straight to the constructor in the same order; since all are int,
         * swapping two arguments still compiles, so callers must match the order.
         */
        public static Input buildInput(int grade ,int subject ,int tagId ,int sortType ,int sortWay ,int pn ,int rn) {
            return new Input(grade ,subject ,tagId ,sortType ,sortWay ,pn ,rn);
        }
    }

}
