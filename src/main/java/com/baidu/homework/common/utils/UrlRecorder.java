package com.baidu.homework.common.utils;

import com.baidu.homework.livecommon.log.LiveLogger;

/**
 * Writes each page URL the live web pages open to the live log.
 */
public class UrlRecorder {
    public static void record(String url) {
        LiveLogger.log("UrlRecorder", "open url=[" + url + "]");
    }
}
