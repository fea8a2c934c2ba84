package com.baidu.homework.common.utils;

import android.webkit.CookieManager;

/**
 * Preparing a web view for a page of the app's server.
 */
public class WebUtils {
    /**
     * Lets the page set cookies, and hands it the app's cookies.
     */
    public static void prepareUrl(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : CookieUtils.COOKIES) {
            cookieManager.setCookie(url, cookie);
        }
    }
}
