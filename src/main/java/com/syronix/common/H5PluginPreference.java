/*
 * One Boolean preference, default false.
 */
package com.syronix.common;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * Settings of the H5 plug-in cache.
 */
public enum H5PluginPreference implements PreferenceItem {
    H5_CACHE_USE_PATH(false);

    private final Object defaultValue;

    H5PluginPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // A fixed literal, unlike the lazily computed namespace of the other preference enums, so
        // renaming the enum keeps stored keys.
        return "H5PluginPreference";
    }
}
