/*
 * Result of ChargeCouponList$Input: status and msg, the banners, one button and the coupons in
 * data. The lists and the button are created with each instance, so they start non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargeCouponList implements Serializable {
    public int status = 0; // 状态
    public String msg = ""; // 错误信息
    public List<ChargeCouponList$BannerItem> banner = new ArrayList<ChargeCouponList$BannerItem>(); // banner列表
    public ChargeCouponList$Button button = new ChargeCouponList$Button(); // 按钮
    public List<ChargeCouponList$DataItem> data = new ArrayList<ChargeCouponList$DataItem>(); // 优惠券列表
}
