package com.baidu.homework.common.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Cookies of the app's web pages.
 */
public class CookieUtils {

    /**
     * Cookies ("name=value") that every page of the app's domains gets.
     */
    public static final List<String> COOKIES = new ArrayList<String>();

    /**
     * The cookies the web view holds for the URL, one "name=value" each.
     */
    public static <T> List<String> getCookies(String url, Class<T> type) {
        List<String> result = new ArrayList<String>();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            for (String part : cookie.split(";")) {
                if (part.trim().length() > 0) {
                    result.add(part.trim());
                }
            }
        }
        return result;
    }
}
