package com.baidu.homework.base;

import com.baidu.homework.common.CommonPreference;

/**
 * The server environments that DebugActivity lists. Choosing one (Config.setEnv) stores its host
 * in the CommonPreference.HTTP_HOST setting; ONLINE's host is that setting's default.
 */
public enum Config$Env {
    ONLINE((String) CommonPreference.HTTP_HOST.getDefaultValue());

    public final String host;

    Config$Env(String host) {
        this.host = host;
    }
}
