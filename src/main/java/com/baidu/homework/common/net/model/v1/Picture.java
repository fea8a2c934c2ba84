package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 图片接口
 */
public class Picture implements Serializable {

    /*
    * 图片ID
    */
    public String pid = "";

    /*
    * 图片宽度
    */
    public int width = 0;

    /*
    * 图片高度
    */
    public int height = 0;

    /*
    * 图片地址
    */
    public String url = "";
}
