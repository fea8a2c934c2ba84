package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

/**
 * 图片信息
 */
public class Picture  implements Serializable {

    /**
     * 图片id
     */
    public String pid = "";
    
    /**
     * 图片宽度
     */
    public int width = 0;
    
    /**
     * 图片高度
     */
    public int height = 0;
}
