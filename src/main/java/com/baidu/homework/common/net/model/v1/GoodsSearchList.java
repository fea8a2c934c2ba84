/*
 * Describes one course search call. Input carries the query, format, grade, pn and rn values, and
 * GoodsSearchList with its nested types is the shape the response is read into. A caller gets an
 * Input only through buildInput, whose private constructor also sets the inherited __aClass, __url
 * and __method fields. getParams and toString both render the same five request values, the first
 * as a map and the second as a string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSearchList implements Serializable {
    /**
     * Every field starts as an empty string, a zero, an empty list or a newly built nested object,
     * so a new instance holds no null references until something assigns one.
     */
    public String teacherDetailUrl = "";
    public String skuDetailUrl = "";
    public List<ListItem> list = new ArrayList();
    public int hasMore = 0;

    public static class ListItem implements Serializable {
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
        public int lessonCnt = 0;
        public List<Integer> courseIdList = new ArrayList();
        public String learnSeason = "";
        public int seasonId = 0;
        public int courseType = 0;
        public String fr = "";
        public String lastfrom = "";
        public List<DescInfoItem> descInfo = new ArrayList();
        public List<TeacherInfoListItem> teacherInfoList = new ArrayList();
        public SkuStrategyInfo skuStrategyInfo = new SkuStrategyInfo();
        public List<LessonsItem> lessons = new ArrayList();

        public static class DescInfoItem implements Serializable {
            public int status = 0;
            public String statusText = "";
        }

        public static class LessonsItem implements Serializable {
            public String lessonName = "";
        }

        public static class SkuStrategyInfo implements Serializable {
            public int status = 0;
            public int originPrice = 0;
            public int price = 0;
            public int isShowLinePrice = 0;
            public int prePrice = 0;
            public String priceUnit = "";
            public int isShowPreInfo = 0;
            public String studentCntDesc = "";
            /**
             * These countdown fields are long here but int in GoodsVideoInfo's SkuStrategyInfo, so
             * a value shared between the two models has to fit in an int there.
             */
            public long countDownTime = 0;
            public long oriCountDownTime = 0;
            public String preText = "";
            public int timeUnit = 0;
            public String statusContent = "";
        }

        public static class TeacherInfoListItem implements Serializable {
            public long teacherUid = 0;
            public String teacherName = "";
            public String teacherAvatar = "";
        }
    }

    public static class Input extends InputBase {
        public String query;
        public int formatName;
        public int grade;
        public int pn;
        public int rn;
        public static final String URL = "/goods/na/course/searchlist";

        /**
         * Builds a fresh HashMap on each call and boxes the int fields; a null query is stored as
         * a null value, which HashMap allows.
         */
        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("query", this.query);
            params.put("formatName", this.formatName);
            params.put("grade", this.grade);
            params.put("pn", this.pn);
            params.put("rn", this.rn);
            return params;
        }

        /**
         * Private, so buildInput is the only way in; __method is 0 here, as in Hotwordrecommend,
         * while the other request types in this package set 1.
         */
        private Input(String query, int formatName, int grade, int pn, int rn) {
            __aClass = GoodsSearchList.class;
            __url = "/goods/na/course/searchlist";
            __method = 0;
            this.query = query;
            this.formatName = formatName;
            this.grade = grade;
            this.pn = pn;
            this.rn = rn;
        }

        /**
         * Only query goes through StringUtils.encode. With formatName 1, grade 3, pn 0 and rn 20,
         * the result is the app name, then /goods/na/course/searchlist?&query=, the encoded query,
         * then &formatName=1&grade=3&pn=0&rn=20.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/goods/na/course/searchlist").append("?");
            builder.append("&query=").append(StringUtils.encode(this.query));
            builder.append("&formatName=").append(this.formatName);
            builder.append("&grade=").append(this.grade);
            builder.append("&pn=").append(this.pn);
            builder.append("&rn=").append(this.rn);
            return builder.toString();
        }

        public static Input buildInput(String query, int formatName, int grade, int pn, int rn) {
            return new Input(query, formatName, grade, pn, rn);
        }
    }
}
