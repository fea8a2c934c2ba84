/*
 * Callback for keyboard show and hide events, with the height when shown.
 */
package com.baidu.homework.activity.live.search;

/**
 * 键盘事件监听器接口
 */
public interface KeyboardListener {
    void onKeyboardShown(int height);
    void onKeyboardHidden();
}
