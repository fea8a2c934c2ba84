/*
 * Serializable copy of the raccoon settings fields with a readable toString.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Usercataloginfo$Raccoon implements Serializable {
    public int isShow = 0; //	0-隐藏
    public String jumpUrl = ""; //	拍题页面链接
    public String tips = ""; //	气泡提示文案
    public int isHorizontal = 0; //    0-横屏不显示入口，1-横屏显示入口



    @Override
    public String toString() {
        // Strings are wrapped in single quotes, e.g. Raccoon{isShow=1, jumpUrl='', tips='hi',
        // isHorizontal=0}.
        return "Raccoon{" +
                "isShow=" + isShow +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", tips='" + tips + '\'' +
                ", isHorizontal=" + isHorizontal +
                '}';
    }
}
