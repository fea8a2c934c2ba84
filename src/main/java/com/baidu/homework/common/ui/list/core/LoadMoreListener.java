/*
 * Callback contract for two list requests: refreshing and loading more items.
 */
package com.baidu.homework.common.ui.list.core;

public interface LoadMoreListener {
    void onRefresh();
    void onLoadMore();
}
