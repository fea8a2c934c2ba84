/*
 * Describes the request for the SKU tab endpoint. buildInput is the only way to create one. The
 * constructor records the response type GoodsGetSkuTab, the path and method code 0 in fields
 * inherited from InputBase. getParams and toString then render the five query values for the
 * caller.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class GoodsGetSkuTab$Input extends InputBase {
    public int grade;  //年级

    public int blockId;  //运营位ID

    public int tagId;  //标签id

    public String defaults;  //是否默认入参

    public String conditionData;  //条件数据

    @Override
    public Map<String, Object> getParams() {
        // Built fresh on each call; a null defaults or conditionData is stored as a null value,
        // which HashMap allows.
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("grade", grade);
        params.put("blockId", blockId);
        params.put("tagId", tagId);
        params.put("defaults", defaults);
        params.put("conditionData", conditionData);
        return params;
    }

    private GoodsGetSkuTab$Input(int grade, int blockId, int tagId, String defaults, String conditionData) {
        __aClass = GoodsGetSkuTab.class;
        __url = "/goods/na/course/getskutab";
        __method = 0;

        this.grade = grade;
        this.blockId = blockId;
        this.tagId = tagId;
        this.defaults = defaults;
        this.conditionData = conditionData;

    }
    @Override
    public String toString() {
        // With grade 3, blockId 10 and tagId 0 the result is the app name followed by
        // "/goods/na/course/getskutab?&grade=3&blockId=10&tagId=0&conditionData=…&defaults=…".
        // Only defaults passes through StringUtils.encode.
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName()).append("/goods/na/course/getskutab").append("?");
        sb.append("&grade=").append(grade);
        sb.append("&blockId=").append(blockId);
        sb.append("&tagId=").append(tagId);
        sb.append("&conditionData=").append(conditionData);
        sb.append("&defaults=").append(StringUtils.encode(defaults));
        return sb.toString();
    }
    public static GoodsGetSkuTab$Input buildInput(int grade, int blockId, int tagId, String defaults, String conditionData) {
        return new GoodsGetSkuTab$Input(grade, blockId, tagId, defaults, conditionData);
    }
}
