/*
 * Requests recommended hot words for a grade and an appId and reads them into a list of ListItem
 * entries. Each entry has an id, name, type, link and the fr and lastfrom strings. Input is built
 * through buildInput, whose private constructor sets __aClass, __url and __method (0 here, as in
 * GoodsSearchList) before storing the two values.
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

public class Hotwordrecommend implements Serializable {
    /**
     * Starts as an empty ArrayList, so a new instance can be iterated without a null check.
     */
    public List<ListItem> list = new ArrayList();

    public static class ListItem implements Serializable {
        public int ad_id = 0;
        public String name = "";
        public int _type = 0;
        public String link = "";
        public String fr = "";
        public String lastfrom = "";
    }

    public static class Input extends InputBase {
        public int grade;
        public String appId;
        public static final String URL = "/goods/na/course/hotwordrecommend";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("grade", this.grade);
            params.put("appId", this.appId);
            return params;
        }

        private Input(int grade, String appId) {
            __aClass = Hotwordrecommend.class;
            __url = "/goods/na/course/hotwordrecommend";
            __method = 0;
            this.grade = grade;
            this.appId = appId;
        }

        /**
         * For grade 4, the string ends ?&grade=4&appId= followed by appId passed through
         * StringUtils.encode.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/goods/na/course/hotwordrecommend").append("?");
            builder.append("&grade=").append(this.grade);
            builder.append("&appId=").append(StringUtils.encode(this.appId));
            return builder.toString();
        }

        public static Input buildInput(int grade, String appId) {
            return new Input(grade, appId);
        }
    }
}
