/*
 * Defines evaluation states with display labels and converts integer codes to them by declaration
 * order.
 */
package com.baidu.homework.common.net.model.v1.common;

/**
 * 评价状态
 */
public enum EvaluateStatus {
    /**
     * 未评
     */
    NO_EVALUATE("未评"),
    
    /**
     * 已好评
     */
    GOOD_EVALUATE("好评"),
    
    /**
     * 已感谢
     */
    THANKS("已感谢"),
    
    /**
     * 已邀请评价
     */
    REQUEST_EVALUATE("已邀请评价");

    public String label;
    
    private EvaluateStatus(String label) {
        this.label = label;
    }
    
    /**
     * Codes 0 to 3 map to NO_EVALUATE, GOOD_EVALUATE, THANKS and REQUEST_EVALUATE; any other code,
     * such as 7, yields NO_EVALUATE.
     */
    public static EvaluateStatus valueOf(int v) {
        for (EvaluateStatus e : EvaluateStatus.values()) {
            if (e.ordinal() == v)
                return e;
        }
        return NO_EVALUATE;
    }

}
