package com.baidu.homework.livecommon.logger;

import com.baidu.homework.livecommon.log.LiveLogger;

/**
 * Logcat output of the live room's side features, through LiveLogger.
 */
public class CommonLog {
    public static void log(String msg) {
        LiveLogger.log(msg);
    }
}
