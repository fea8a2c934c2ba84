/*
 * Defines message content kinds with display labels and converts integer codes to them by
 * declaration order, so reordering constants changes every mapping.
 */
package com.baidu.homework.common.net.model.v1.common;

/**
 * 消息内容类型定义
 */
public enum ContentType {
    /**
     * 图文内容
     */
    HYBRID("图文内容"),
    
    /**
     * 好评
     */
    GOOD_EVALUATE("好评"),
    
    /**
     * 邀请评价
     */
    REQUEST_EVALUATE("邀请评价"),
    
    /**
     * 感谢
     */
    THANKS("感谢");

    public String label;
    
    private ContentType(String label) {
        this.label = label;
    }
    
    /**
     * Codes 0 to 3 map in order; any other code falls back to HYBRID.
     */
    public static ContentType valueOf(int v) {
        for (ContentType e : ContentType.values()) {
            if (e.ordinal() == v)
                return e;
        }
        return HYBRID;
    }

}
