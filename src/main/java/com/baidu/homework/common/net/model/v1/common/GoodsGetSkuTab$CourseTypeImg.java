/*
 * Holds a tab image's address, width and height, with an empty string and zeros as defaults.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class GoodsGetSkuTab$CourseTypeImg implements Serializable {

    /**
     * 图片地址
     */
    public String imgUrl = "";
    
    /**
     * 图片宽
     */
    public int width = 0;
    
    /**
     * 图片高
     */
    public int height = 0;
}
