/*
 * Callback a HighlightGuideView runs when it is detached from its window.
 */
package com.baidu.homework.activity.live.main;

public interface DismissListener {
    void onDismiss();
}
