package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * item
 */
public class CoursePurchase$CouponListItem implements Serializable {

    /**
     * 优惠券ID
     */
    public String couponId = "";

    /**
     * 创建时间
     */
    public long createTime = 0;

    /**
     * 抵扣金额
     */
    public int discount = 0;

    /**
     * 抵扣文案
     */
    public String discountText = "";

    /**
     * 抵扣单位
     */
    public String unit = "";

    /**
     * 抵扣单位类型
     */
    public String unitType = "";

    /**
     * 课程范围
     */
    public String courseScope = "";

    /**
     * 基础学科
     */
    public String subjectScope = "";

    /**
     * 使用规则
     */
    public List<String> rules = new ArrayList<String>();

    /**
     * 有效期
     */
    public String endTime = "";

    /**
     * 1：可用；2：不可用
     */
    public int status = 0;

    /**
     * 状态文案
     */
    public String statusText = "";

}// end: public class CoursePurchase$CouponListItem
