package com.baidu.homework.activity.base;

/**
 * Told when a swipe on SwapBackLayout closes the page, before the back press.
 */
public interface OnSwapBackListener {
    void onDone();
}
