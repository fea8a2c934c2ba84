package com.baidu.homework.common.ui.list;

/**
 * RecyclerPullView passes true for footer taps and scroll-to-bottom, and false for retry and
 * reset.
 */
public interface OnLoadMoreListener {
    /**
     * Requests data.
     *
     * @param isLoadMore load more or not
     */
    void onLoadMore(boolean isLoadMore);
}
