/*
 * Called once when a swipe on a SwipeDismissLayout ends as a dismiss.
 */
package com.baidu.homework.common.ui.widget;

public interface SwipeDismissListener {
    void onSwiped(SwipeDismissLayout view);
}
