/*
 * One preference switch whose default is Boolean true.
 */
package com.syronix;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * Base-library settings kept in preferences.
 */
public enum BasePreference implements PreferenceItem {
    // 是否使用HttpDns解析
    HTTP_DNS_SWITCH(true);

    private Object defaultValue;
    static String namespace;

    BasePreference(Object df) {
        defaultValue = df;
    }

    @Override
    public String getNameSpace() {
        // On the first call this caches the enum's simple name, "BasePreference", in the static
        // field.
        return namespace = namespace == null ? this.getClass().getSimpleName() : namespace;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
