package com.baidu.homework.common.ui.list.core;

/**
 * Told when a pull-to-refresh starts and when its data status arrives.
 */
public interface RefreshStateListener {
    void onRefreshStart();

    void onRefreshEnd();
}
