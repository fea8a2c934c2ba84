/*
 * Pairs a request for one course video block with the model its response is read into. Input holds
 * tagId, blockId and skuIdStr, and GoodsVideoInfo wraps a single SkuInfo with its teacher and
 * pricing details. Unlike GoodsSearchList, the response carries one SKU rather than a list. Input
 * objects come only from buildInput, which runs the private constructor that fills the inherited
 * __aClass, __url and __method fields.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GoodsVideoInfo implements Serializable {
    public SkuInfo skuInfo = new SkuInfo();
    public String lastfrom = "";
    public String fr = "";

    public static class SkuInfo implements Serializable {
        public String skuDetailUrl = "";
        /**
         * skuId is a long here but an int in GoodsSearchList.ListItem, so the same id read through
         * both models must stay within int range there.
         */
        public long skuId = 0;
        public String skuName = "";
        public String subject = "";
        public TeacherInfo teacherInfo = new TeacherInfo();
        public SkuStrategyInfo skuStrategyInfo = new SkuStrategyInfo();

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

        public static class TeacherInfo implements Serializable {
            public long teacherUid = 0;
            public String teacherName = "";
            public String teacherAvatar = "";
        }
    }

    public static class Input extends InputBase {
        public int tagId;
        public int blockId;
        public String skuIdStr;
        public static final String URL = "/goods/na/course/videoinfo";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("tagId", this.tagId);
            params.put("blockId", this.blockId);
            params.put("skuIdStr", this.skuIdStr);
            return params;
        }

        /**
         * __method is 1 here, unlike GoodsSearchList's 0. __url repeats the URL constant's literal
         * instead of referring to it, so a change to the path has to be made in both places.
         */
        private Input(int tagId, int blockId, String skuIdStr) {
            __aClass = GoodsVideoInfo.class;
            __url = "/goods/na/course/videoinfo";
            __method = 1;
            this.tagId = tagId;
            this.blockId = blockId;
            this.skuIdStr = skuIdStr;
        }

        /**
         * skuIdStr is the only value passed through StringUtils.encode. For tagId 5 and blockId 2,
         * the string ends ?&tagId=5&blockId=2&skuIdStr= followed by the encoded id.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/goods/na/course/videoinfo").append("?");
            builder.append("&tagId=").append(this.tagId);
            builder.append("&blockId=").append(this.blockId);
            builder.append("&skuIdStr=").append(StringUtils.encode(this.skuIdStr));
            return builder.toString();
        }

        public static Input buildInput(int tagId, int blockId, String skuIdStr) {
            return new Input(tagId, blockId, skuIdStr);
        }
    }
}
