/*
 * Detects the soft keyboard by watching layout passes of a root view and comparing the visible
 * window frame with the full root height. The constructor registers the observer, so it is live at
 * once and stays attached until stopListening is called. Listeners hear only changes of state.
 */
package com.baidu.homework.activity.live.search;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘显隐监视器
 */
public class KeyboardVisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null entries are allowed here and skipped when notifying.
     */
    private final List<KeyboardListener> listeners = new LinkedList<>();
    /**
     * The last reported state, so repeated layout passes do not re-notify; the initial value
     * decides whether the first change is reported as a show or a hide.
     */
    private boolean keyboardShown;
    private View rootView;
    private int keyboardHeight;

    /**
     * 新建显隐监视器
     *
     * @param rootView  需要监视的 View
     */
    public KeyboardVisibilityObserver(final View rootView, final boolean initialState) {
        this.rootView = rootView;
        this.keyboardShown = initialState;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardVisibilityObserver(final View rootView) {
        this(rootView, false);
    }

    /**
     * 停止监视
     */
    public void stopListening() {
        if(rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // Height hidden below the visible frame counts as keyboard when it is above 15% of the
        // root height. With a 2000 px root and a 1200 px tall frame, 800 exceeds 300 and a show is
        // reported.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        if (!keyboardShown && keypadHeight > screenHeight * 0.15) {
            keyboardShown = true;
            notifyKeyboardShown(keypadHeight);
        } else if (keyboardShown && keypadHeight < screenHeight * 0.15) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * 为此显隐监视器添加一个 {@link KeyboardListener}
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int height) {
        keyboardHeight = height;
        for(KeyboardListener l: listeners) {
            if(l != null) {
                l.onKeyboardShown(height);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for(KeyboardListener l: listeners) {
            if(l != null) {
                l.onKeyboardHidden();
            }
        }
    }
}
