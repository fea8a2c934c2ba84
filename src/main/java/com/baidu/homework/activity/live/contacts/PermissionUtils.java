/*
 * Checks runtime permission results; it is true only when at least one result exists and every
 * result is PERMISSION_GRANTED.
 */
package com.baidu.homework.activity.live.contacts;

import android.content.pm.PackageManager;

public abstract class PermissionUtils {

    public static boolean isAllGranted(int[] grantResults) {
        boolean result = false;

        // An empty array, as returned when a permission request is interrupted, counts as not
        // granted.
        if (grantResults.length >= 1) {
            for (int anInt : grantResults) {
                if (anInt != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        return result;
    }
}
