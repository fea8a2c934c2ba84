/*
 * Serializable toolbar entry with an integer show flag, image and jump URLs, and two tracking
 * strings.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV2$QuickToolBar implements Serializable {
    public int isShow = 0;
    public String imgUrl = "";
    public String jumpUrl = "";
    public String lastfrom = "";
    public String fr = "";
}
