/*
 * One coupon in ChargeCouponList.data. It holds discount both as an int and as display text with
 * its unit, a rules list that starts empty, and status beside statusText.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargeCouponList$DataItem implements Serializable {
    public String couponId = ""; // 优惠券id
    public long createTime = 0;
    public int discount = 0; // 优惠金额
    public String discountText = ""; // 优惠金额
    public String unit = ""; // 优惠金额单位
    public String type = ""; // 优惠券类型
    public String desc = ""; // 优惠券描述
    public List<String> rules = new ArrayList<String>(); // 使用规则
    public String endTime = ""; // 失效日期
    public int status = 0; // 状态
    public String statusText = "";
}
