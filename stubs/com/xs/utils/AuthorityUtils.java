/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AuthorityUtils {
    public static boolean permissionChecks(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
