package com.baidu.homework.common.camera;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * Preference keys for the camera; the camera keeps no setting of its own yet, so it has none.
 */
public enum CameraPreference implements PreferenceItem {
    ;

    private Object defaultValue;

    CameraPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CameraPreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
