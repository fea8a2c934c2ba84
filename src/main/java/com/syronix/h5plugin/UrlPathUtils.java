/*
 * Extracts the path part of a URL string with Android's Uri parser, returning "" for null or empty
 * input.
 */
package com.syronix.h5plugin;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 从url中获取Path的工具类
 */
public class UrlPathUtils {
    /**
     * 从url中获取path
     * 
     * @param urlString URL
     * @return url中的path
     */
    public static String getUrlPath(String urlString) {
        String url = "";
        if (TextUtils.isEmpty(urlString)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(urlString);
            // For a URL with path "/a/b.html" and query "x=1", this gives "/a/b.html"; getPath
            // returns null for opaque URIs such as mailto ones.
            url = uri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
