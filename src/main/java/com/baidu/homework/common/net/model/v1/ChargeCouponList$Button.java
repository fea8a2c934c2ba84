/*
 * The single button object in ChargeCouponList; its strings start empty and isShow starts at 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class ChargeCouponList$Button implements Serializable {
    public String btnUrl = ""; // 按钮跳转url
    public String btnText = ""; // 按钮文案
    public int isShow = 0; // 是否显示
}
