/*
 * Describes one exchangeable mall item: id, name, int type and status codes, description, int
 * price, thumbnail and large-image addresses, remaining count, an extra int value and a grade
 * restriction flag. Defaults are zero, empty strings, an empty image list and false.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MallItem implements Serializable {

    /**
     * 商品id
     */
    public int gid = 0;
    
    /**
     * 名字
     */
    public String name = "";
    
    /**
     * 类型
     */
    public int type = 0;
    
    /**
     * 兑换说明
     */
    public String desc = "";
    
    /**
     * 价格
     */
    public int price = 0;
    
    /**
     * 状态
     */
    public int status = 0;
    
    /**
     * 缩略图地址
     */
    public String thumbnail = "";
    
    /**
     * 大图列表
     */
    public List<String> images = new ArrayList<String>();
    
    /**
     * 剩余数量
     */
    public int remainNum = 0;
    
    /**
     * 需要的额外数据
     */
    public int itemValue = 0;
    
    /**
     * 是否年级有限制
     */
    public boolean restricted = false;
}
