/*
 * Describes the response of the subjectcourseindexv3 listing and builds the request for it.
 * Besides flags, tag and sort lists, business cards, courses and a quick toolbar, the response
 * carries teacher and course detail URLs at the top level, and each course row keeps pricing and
 * countdown values in a nested SkuStrategyInfo. Every response field starts non-null, as an empty
 * string, zero, an empty ArrayList or a new nested object. Input is the request side: buildInput
 * creates it, and it gives its seven parameters as a map from getParams and as a query string from
 * toString.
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
 * teacherDetailUrl and skuDetailUrl sit once on the whole response rather than on each course row;
 * hasMore and styleType are int flags defaulting to 0 that this class does not check.
 */
public class GoodsNaCourseSubjectIndexV3 implements Serializable {

    /**
     * 老师详情页的url
     */
    public String teacherDetailUrl = "";

    /**
     * 课程详情页url
     */
    public String skuDetailUrl = "";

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
     * Menu category entry; tagId defaults to 0, so a zero id alone cannot tell an unset entry from
     * one sent as 0.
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
     * Same fields as BottomSortTagListItem but a separate type, so entries cannot move between the
     * two lists without copying.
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
     * Business card entry whose price, student count and lesson count are ready-made Strings, so
     * nothing here calculates with them.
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
         * Card teacher entry with uid, name and avatar only, no detail URL; it is a different type
         * from CourseListItem.TeacherInfoListItem, so code handling both must use qualified names.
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
     * One course row identified by both the int skuId and the String encodeSkuId, which this class
     * does not keep in step; grade and subject likewise come as text and as int ids in independent
     * fields. courseIdList holds boxed Integers, so unboxing a null element to int throws
     * NullPointerException.
     */
    public static class CourseListItem implements Serializable {

        /**
         * 课程id
         */
        public int skuId = 0;

        /**
         * 课程encode_id
         */
        public String encodeSkuId = "";

        /**
         * 课程名称
         */
        public String skuName = "";

        /**
         * 年级信息
         */
        public String grade = "";

        /**
         * 年级id
         */
        public int gradeId = 0;

        /**
         * 科目信息
         */
        public String subject = "";

        /**
         * 科目Id
         */
        public int subjectId = 0;

        /**
         * 科目1
         */
        public String subjectOne = "";

        /**
         * 上线时间
         */
        public String onlineTime = "";

        /**
         * 是否线上（直播）
         */
        public int isOnline = 0;

        /**
         * 总节次
         */
        public int lessonCnt = 0;

        /**
         * 节次id列表
         */
        public List<Integer> courseIdList = new ArrayList<Integer>();

        /**
         * 季节名
         */
        public String learnSeason = "";

        /**
         * 季节id
         */
        public int seasonId = 0;

        /**
         * 课程类型
         */
        public int courseType = 0;

        /**
         * fr
         */
        public String fr = "";

        /**
         * lastfrom
         */
        public String lastfrom = "";

        /**
         * 描述
         */
        public List<DescInfoItem> descInfo = new ArrayList<DescInfoItem>();

        /**
         * 老师列表
         */
        public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();

        /**
         * 售卖策略信息
         */
        public SkuStrategyInfo skuStrategyInfo = new SkuStrategyInfo();


        /**
         * One description line pairing an int status with its text; the two are separate fields
         * and nothing here derives one from the other.
         */
        public static class DescInfoItem implements Serializable {

            /**
             * 状态
             */
            public int status = 0;

            /**
             * 文案
             */
            public String statusText = "";

        }

        /**
         * Course teacher entry, distinct from CardListItem.TeacherInfoListItem despite identical
         * fields; teacherUid is a long.
         */
        public static class TeacherInfoListItem implements Serializable {

            /**
             * 老师uid
             */
            public long teacherUid = 0;

            /**
             * 老师姓名
             */
            public String teacherName = "";

            /**
             * 老师头像
             */
            public String teacherAvatar = "";

        }

        /**
         * Pricing and countdown state for a course. Prices are ints rather than preformatted text,
         * so any display has to format them itself along with priceUnit; oriCountDownTime and
         * countDownTime are separate ints and nothing in this class converts them by timeUnit or
         * counts them down.
         */
        public static class SkuStrategyInfo implements Serializable {

            /**
             * 报名状态
             */
            public int status = 0;

            /**
             * 原价
             */
            public int originPrice = 0;

            /**
             * 价格
             */
            public int price = 0;

            /**
             * 是否展示划线价
             */
            public int isShowLinePrice = 0;

            /**
             * 优惠价格
             */
            public int prePrice = 0;

            /**
             * 价格单位
             */
            public String priceUnit = "";

            /**
             * 是否展示优惠信息
             */
            public int isShowPreInfo = 0;

            /**
             * 学生人数
             */
            public String studentCntDesc = "";

            /**
             * 原始展示的倒计时时间
             */
            public int oriCountDownTime = 0;

            /**
             * 展示的倒计时时间
             */
            public int countDownTime = 0;

            /**
             * 倒计时前文案
             */
            public String preText = "";

            /**
             * 时间单位
             */
            public int timeUnit = 0;

            /**
             * 状态文案
             */
            public String statusContent = "";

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
     * Only buildInput can create one, but its public fields can still be reassigned, and getParams
     * and toString send whatever values they hold when called.
     */
    public static class Input extends InputBase {

        public int grade;

        public int subject;

        public int tagId;

        public int sortType;

        public int sortWay;

        /**
         * pn and rn are sent as given; nothing here rejects zero or negative values.
         */
        public int pn;

        public int rn;

        @Override
        public Map<String, Object> getParams() {
            // Capacity 16 at the default 0.75 load factor resizes only past 12 entries, so the
            // seven puts below never rehash; each int is autoboxed.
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
         * Records the response class, the path from URL and method code 1 on the InputBase fields,
         * then copies the seven arguments unchanged.
         */
        private Input(int grade, int subject, int tagId, int sortType, int sortWay, int pn, int rn) {
            this.__aClass = GoodsNaCourseSubjectIndexV3.class;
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
         * Used for both __url and toString, so changing it changes the request path and the
         * returned string together.
         */
        public static final String URL = "/goods/na/course/subjectcourseindexv3";

        @Override
        public String toString() {
            StringBuilder url = new StringBuilder();
            // With grade=1, subject=3, tagId=2, sortType=0, sortWay=1, pn=1 and rn=10 this yields
            // the value of LiveCommon.getAppName() plus
            // /goods/na/course/subjectcourseindexv3?&grade=1&subject=3&tagId=2&sortType=0&sortWay=1&pn=1&rn=10,
            // every parameter prefixed with &.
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
         * Passes its seven ints to the constructor in the same order; swapping two still compiles,
         * so callers must keep the order.
         */
        public static Input buildInput(int grade ,int subject ,int tagId ,int sortType ,int sortWay ,int pn ,int rn) {
            return new Input(grade ,subject ,tagId ,sortType ,sortWay ,pn ,rn);
        }
    }

}
