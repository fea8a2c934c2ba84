package com.baidu.homework.activity.web;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * The web screens' settings; they have none of their own yet.
 */
public enum WebPreference implements PreferenceItem {
    ;

    @Override
    public String getNameSpace() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Object getDefaultValue() {
        return null;
    }
}
