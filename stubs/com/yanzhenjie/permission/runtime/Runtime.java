/*
 * Stand-in for AndPermission 2.x (com.yanzhenjie.permission; not served by any registry). Only the
 * members the app calls: it checks the permissions the app already holds and reports the granted
 * or the denied list; it shows no system dialog.
 */
package com.yanzhenjie.permission.runtime;

import android.app.Activity;

public class Runtime {
    private final Activity activity;

    public Runtime(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
