package com.baidu.homework.livecommon;

import com.baidu.homework.base.Config;

/**
 * Host of the live lesson API: the app's server host.
 */
public class LiveConfig {

    public static String getHost() {
        return Config.getHost();
    }
}
