/*
 * Defines admin kinds with display labels and converts integer codes to them by declaration order.
 */
package com.baidu.homework.common.net.model.v1.common;

/**
 * 管理员类型
 */
public enum AdminType {
    /**
     * 非管理员
     */
    NONE("非管理员"),
    
    /**
     * Native端管理员类型
     */
    NATIVE("客户端管理员"),
    
    /**
     * iknow管理员类型
     */
    IKNOW("知道管理员");
    

    public String label;
    
    private AdminType(String label) {
        this.label = label;
    }
    
    /**
     * Overloads the enum's built-in valueOf(String); for example 1 gives NATIVE, while 3 or -1
     * gives NONE.
     */
    public static AdminType valueOf(int v) {
        for (AdminType e : AdminType.values()) {
            if (e.ordinal() == v)
                return e;
        }
        return NONE;
    }

}
