/*
 * Serializable pair of switches for the Paiti and Zuowen banners, both off by default.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class CheckAppInfo$ShowBizBanners implements Serializable{
    public boolean showPaitiBanner = false;
    public boolean showZuowenBanner = false;
}
