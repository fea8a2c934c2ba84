package com.baidu.homework.common.utils;

import com.baidu.homework.livecommon.log.LiveLogger;

/**
 * Checks of page URLs before they load.
 */
public class UrlUtils {
    /**
     * Logs a URL that is not an http(s) URL.
     */
    public static void checkUrl(String url) {
        if (!StringUtils.isValidUrl(url)) {
            LiveLogger.warn("UrlUtils invalid url=[" + url + "]");
        }
    }
}
