package com.baidu.homework.livecommon.web;

import com.baidu.homework.livecommon.helper.UrlParamsBuilder;

/**
 * Makes a server page URL ready to open: it gets the app's common params, as the app's web pages do.
 */
public class UrlEncryptor {
    public static String encrypt(String url) {
        return UrlParamsBuilder.appendCommonParams(url);
    }
}
