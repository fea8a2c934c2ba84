/*
 * Defines extra badge kinds (none, new, hot, rush) with labels and resolves integer codes to them
 * by declaration order.
 */
package com.baidu.homework.common.net.model.v1.common;

/**
 * 额外的标签/图标
 */
public enum ExtraIconType {
    /**
     * 无图标
     */
    NONE("无图标"),
    
    /**
     * 新
     */
    NEW("新"),
    
    /**
     * 热
     */
    HOT("热"),
    
    /**
     * 抢
     */
    RUSH("抢");
    

    public String label;
    
    private ExtraIconType(String label) {
        this.label = label;
    }
    
    /**
     * For example 2 returns HOT, while 4 or a negative code returns NONE.
     */
    public static ExtraIconType valueOf(int v) {
        for (ExtraIconType e : ExtraIconType.values()) {
            if (e.ordinal() == v)
                return e;
        }
        return NONE;
    }

}
