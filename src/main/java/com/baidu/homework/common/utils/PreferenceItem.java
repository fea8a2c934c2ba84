/*
 * Supplies the default value used when a preference key is unset.
 */
package com.baidu.homework.common.utils;

/**
 * 定义偏好设定项及默认值.
 */
public interface PreferenceItem extends PreferenceNamespace {
    Object getDefaultValue();
}
