/*
 * Stand-in for AndPermission 2.x (com.yanzhenjie.permission; not served by any registry). Only the
 * members the app calls: it checks the permissions the app already holds and reports the granted
 * or the denied list; it shows no system dialog.
 */
package com.yanzhenjie.permission;

import android.app.Activity;

import com.yanzhenjie.permission.runtime.Runtime;

public class AndPermission {
    private final Activity activity;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public Runtime runtime() {
        return new Runtime(activity);
    }
}
