/*
 * Order details inside ChargePlaceOrder: the course title, an int price, grade, days, the default
 * coupon id and its int discount, and two string lists, description and desc. It also holds the
 * agreement display flag and path and the coupon choices in couponList; all lists start empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargePlaceOrder$Data implements Serializable {
    public String title = ""; // 课程名
    public int price = 0; // 价格
    public String grade = ""; // 年级
    public String days = ""; // 服务时长
    public String currentCouponId = ""; // 默认选中优惠券id
    public int discount = 0; // 优惠金额
    public List<String> description = new ArrayList<String>(); // 课程说明
    public List<String> desc = new ArrayList<String>(); // 课程说明
    public int isShowAgreement = 0; // 购买协议是否显示
    public String agreementUrl = ""; // 购买协议路径
    public List<ChargePlaceOrder$Data$CouponListItem> couponList = new ArrayList<ChargePlaceOrder$Data$CouponListItem>(); // 优惠券列表
}
