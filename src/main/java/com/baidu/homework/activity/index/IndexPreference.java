/*
 * Home-screen settings enum, each constant carrying a default whose boxed type follows its
 * literal. getNameSpace returns a fixed string, so unlike ExercisePreference the namespace does
 * not depend on the class name.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.common.utils.PreferenceItem;

public enum IndexPreference implements PreferenceItem {
    IS_ADD_DESKTOP_FOLDER(false),

    KEY_CURRENT_VERSION_CODE(0), // 保存当前的版本信息
    KEY_LAST_VERSION_CODE(0), // 之前的版本信息
    KEY_CURRENT_START_COUNT(0), // 当前版本的用户启动计数

    /**
     * 0l makes this default a Long, while the version and count entries above default to Integer
     * 0.
     */
    KEY_VERSION_LAST_IGNORE_TIME(0l), // APK 版本忽略日期

    // 添加到快捷方式
    IS_ADD_SHORTCUT(false), // 是否已添加快捷方式

    // 存储用户地址

    // LBS纬度
    KEY_LOCATION_LAT(""),
    // LBS经度
    KEY_LOCATION_LON(""),

    // LBS半径精度
    KEY_LOCATION_ACCU(""),
    // LBS省份
    KEY_LOCATION_PROVINCELON(""),
    // LBS市
    KEY_LOCATION_CITY(""),
    // LBS区县
    KEY_LOCATION_DISTRICT(""),

    KEY_SETUP_DATE(0l), // 激活日期

    KEY_EXIT_COUNT(0),

    IS_SHOWED_UPDATE_GRADE_TIPS(0),

    KEY_IS_MANUAL_LOGIN(false), // 手动登陆过
    ;

    private Object defaultValue;

    IndexPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "IndexPreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
