/*
 * Stand-in for AndPermission 2.x (com.yanzhenjie.permission; not served by any registry). Only the
 * members the app calls: it checks the permissions the app already holds and reports the granted
 * or the denied list; it shows no system dialog.
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
