/*
 * Single callback for a list update; the flag tells a load-more update from the others.
 */
package com.baidu.homework.common.ui.list;

public interface OnUpdateListener {
    void onUpdate(boolean isLoadMore);
}
