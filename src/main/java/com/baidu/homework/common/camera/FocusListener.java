package com.baidu.homework.common.camera;

/**
 * Told when the preview starts focusing (auto: at the centre, else at the touched point), when
 * focusing ends and whether it succeeded, and when the focus mark should go.
 */
public interface FocusListener {
    void onFocusStart(boolean auto, int x, int y);

    void onFocusEnd(int x, int y, boolean success);

    void onFocusCleared();
}
