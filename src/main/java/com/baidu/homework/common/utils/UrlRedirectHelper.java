package com.baidu.homework.common.utils;

/**
 * After a sign-in from a web page, the page gets the app's cookies again.
 */
public class UrlRedirectHelper {
    public static void handleUrl(String url) {
        if (url != null) {
            WebUtils.prepareUrl(url);
        }
    }
}
