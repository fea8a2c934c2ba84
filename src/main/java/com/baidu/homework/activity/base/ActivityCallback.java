/*
 * Callback with no arguments that signals some work has finished.
 */
package com.baidu.homework.activity.base;

public interface ActivityCallback {
    void onDone();
}
