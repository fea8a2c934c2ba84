/*
 * Card data for one sellable course item in v4 lists. Each converter maps a response list element
 * by element through a Gson round trip into this shape. skuStrategyInfo drives the controller's
 * status, price, deposit and countdown display, and descInfo drives its tags.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4$CourseListItem;
import com.baidu.homework.common.net.model.v1.GoodsNaGetCourseListV3$ListItem;
import com.baidu.homework.activity.live.main.card.base.CardData;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;
import com.baidu.homework.common.net.model.v1.GoodsNaGetCourseListV3;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonClassDataV4 extends CardData {
    public static class TeacherInfoListItem implements Serializable {
        public String teacherAvatar = "";
        public String teacherName = "";
        public long teacherUid = 0;
    }

    /**
     * Each item is turned into a tag text by LessonCardDataMapper in the controller.
     */
    public static class DescInfoItem implements Serializable {
        public int status = 0;
        public String statusText = "";
    }

    /**
     * A non-empty statusContent replaces the price block. isShowLinePrice 1 strikes through
     * originPrice, isShowPreInfo 1 shows prePrice as a deposit, oriCountDownTime is an epoch time
     * in seconds, and timeUnit 0 selects a live countdown, while any other value is shown as a day
     * count.
     */
    public static class SkuStrategyInfo implements Serializable {
        public int status = 0;
        public int originPrice = 0;
        public int price = 0;
        public int isShowLinePrice = 0;
        public int prePrice = 0;
        public String priceUnit = "";
        public int isShowPreInfo = 0;
        public String studentCntDesc = "";
        public int oriCountDownTime = 0;
        public int countDownTime = 0;
        public String preText = "";
        public int timeUnit = 0;
        public String statusContent = "";
    }

    public int tagId = 0;
    public int blockId = 0;
    public String lastfrom = "";
    public String fr = "";
    public String title = "";
    public String conditionData = "";
    public String cardDesc = "";
    public String cardTagName = ""; //标签
    public String cardTagId = "";
    public String priceDesc = "";
    public String price = "";
    public String priceUnit = "";
    public String priceTailText = "";
    public String hotTagUrl = "";
    public List<TeacherInfoListItem> teacherInfoList = new ArrayList();

    /**
     * The click appends skuId to the detail URL or passes it to CourseDetailActivity.
     */
    public int skuId = 0;
    public String encodeSkuId = "";
    public String skuName = "";
    public String grade = "";
    public int gradeId = 0;
    public String subject = "";
    public int subjectId = 0;
    public String subjectOne = "";
    public String onlineTime = "";
    public int isOnline = 0;
    public int lessonCnt = 0;   //总课程
    public List<Integer> courseIdList = new ArrayList<>();
    public String learnSeason = "";
    public int seasonId = 0;
    public int courseType = 0;
    public List<DescInfoItem> descInfo = new ArrayList<>();
    public SkuStrategyInfo skuStrategyInfo = new SkuStrategyInfo();

    /**
     * mType 1 matches the card type set by CommonClassControllerV4.
     */
    public CommonClassDataV4() {
        mType = 1;
    }

    /**
     * Output order follows response.list, with one card per element.
     */
    public static List<CommonClassDataV4> convertListFromNaGetIndexV4(GoodsNaGetCourseListV3 response) {
        List<CommonClassDataV4> list = new ArrayList();
        for (GoodsNaGetCourseListV3$ListItem item : response.list) {
            list.add(getData(item));
        }
        return list;
    }

    /**
     * Each courseList entry becomes a card through getData.
     */
    public static List<CommonClassDataV4> convertListFromIndexV4(GoodsCourseindexv4 source, String lastfrom, String fr) {
        List<CommonClassDataV4> list = new ArrayList();
        for (GoodsCourseindexv4.CourseListItem item : source.courseList) {
            list.add(getData(item));
        }
        return list;
    }
    public static List<CommonClassDataV4> convertListFromSubjectIndexV4(GoodsNaCourseSubjectIndexV4 source, String lastfrom, String fr) {
        List<CommonClassDataV4> list = new ArrayList();
        for (GoodsNaCourseSubjectIndexV4$CourseListItem item : source.courseList) {
            list.add(getData(item));
        }
        return list;
    }

    /**
     * Fields are copied by matching JSON names; absent fields keep this class's non-null defaults,
     * because Gson runs the no-arg constructor.
     */
    public static CommonClassDataV4 getData(Object response) {
        Gson jsonConverter = new Gson();
        String class_json = jsonConverter.toJson(response);
        return jsonConverter.fromJson(class_json, CommonClassDataV4.class);
    }

}
