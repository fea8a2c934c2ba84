/*
 * Serializable settings bundle of two int flags and two strings, starting at 0 or empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class UserInfo$Raccoon implements Serializable {
    public int isShow = 0; //	0-隐藏
    public String jumpUrl = ""; //	拍题页面链接
    public String tips = ""; //	气泡提示文案
    public int isHorizontal = 0; //	0-横屏不显示入口，1-横屏显示入口
}
