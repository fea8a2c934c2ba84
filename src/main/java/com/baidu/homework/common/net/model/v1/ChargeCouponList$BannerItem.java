/*
 * One banner entry in ChargeCouponList.banner, holding a picture string and a target string.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ChargeCouponList$BannerItem implements Serializable {
    public String picUrl = ""; // 图片
    public String targetUrl = ""; // 跳转链接
}
