/*
 * Single-method callback that signals completion; it takes and returns nothing.
 */
package com.baidu.homework.activity.live.main;

public interface DoneCallback {
    public void onDone();
}
