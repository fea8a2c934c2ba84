/*
 * Callback taking a refresh request, flagged by whether it loads more.
 */
package com.baidu.homework.common.ui.list;

public interface OnRefreshListener {
	void onRefresh(boolean isLoadMore);
}
