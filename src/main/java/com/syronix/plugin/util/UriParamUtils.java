/*
 * Reads a non-negative integer query parameter from a uri string, falling back to a default.
 */
package com.syronix.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

public class UriParamUtils {
    private static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * get int value for key from given uri.
     */
    public static int getQueryInt(String uri, String key, int defaultValue) {
        if (isNotEmpty(uri)) {
            String value = Uri.parse(uri).getQueryParameter(key);
            // isDigitsOnly rejects signs, so "-5" returns the default; digits beyond int range
            // make parseInt throw.
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                return Integer.parseInt(value);
            }
        }
        return defaultValue;
    }
}
