/*
 * Single-method callback asking its implementer to refresh; it takes and returns nothing.
 */
package com.baidu.homework.activity.live.main;

public interface RefreshListener {
    void onRefresh();
}
