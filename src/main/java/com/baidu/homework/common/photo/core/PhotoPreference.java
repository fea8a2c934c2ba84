package com.baidu.homework.common.photo.core;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * Preference keys for photos: the rotation saved for each photo id (a map from the id's name).
 */
public enum PhotoPreference implements PreferenceItem {
    KEY_PHOTO_ROTATE_OBJECT(null);

    private Object defaultValue;

    PhotoPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PhotoPreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
