/*
 * Pair of callbacks marking the start and the end of a swipe from the edge.
 */
package com.baidu.homework.common.ui.widget;

public interface EdgeSwipeListener {
    void onStartEdgeSwipe();

    void onEndEdgeSwipe();
}
