package com.baidu.homework.common.utils;

/**
 * 定义偏好存储的命名空间.
 */
public interface PreferenceNamespace {
    /**
     * 获取命名空间
     */
    public String getNameSpace();
}
