/*
 * Enum of preference keys stored under the "PermissionPreference" namespace, where each constant
 * carries the default value that getDefaultValue returns; both constants default to false.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.utils.PreferenceItem;

public enum PermissionPreference implements PreferenceItem {
    INIT_PERMISSION_ALWAYS_DENY(false),// 初始化时是否一直拒绝权限
    CAMERA_PERMISSION_TIPPED(false); //用户是否弹过相机权限对话框了

    /**
     * Default handed back by getDefaultValue, fixed per constant when the enum is loaded.
     */
    private Object defaultObj;

    PermissionPreference(Object defaultObj) {
        this.defaultObj = defaultObj;
    }

    @Override
    public Object getDefaultValue() {
        return defaultObj;
    }

    @Override
    public String getNameSpace() {
        return "PermissionPreference";
    }

}
