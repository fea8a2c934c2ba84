/*
 * WindowManager that forwards each call to the wrapped manager unchanged, except addView, which
 * catches what the add throws instead of letting it reach the caller.
 */
package com.baidu.homework.common.ui.dialog;

import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

final class WindowManagerWrapper implements WindowManager {
    final DialogContextWrapper contextWrapper;
    private final WindowManager windowManager;

    WindowManagerWrapper(DialogContextWrapper contextWrapper, WindowManager windowManager) {
        this.contextWrapper = contextWrapper;
        this.windowManager = windowManager;
    }

    @Override
    public Display getDefaultDisplay() {
        return windowManager.getDefaultDisplay();
    }

    @Override
    public void removeViewImmediate(View view) {
        windowManager.removeViewImmediate(view);
    }

    /**
     * A BadTokenException, raised when the window's token is not valid, is logged at info level
     * with just its message. Any other Throwable is logged at error level with its stack trace.
     * Either way the view is not added and the call returns normally.
     */
    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        try {
            windowManager.addView(view, params);
        } catch (WindowManager.BadTokenException e) {
            Log.i("WindowManagerWrapper", e.getMessage());
        } catch (Throwable e) {
            Log.e("WindowManagerWrapper", "[addView]", e);
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        windowManager.updateViewLayout(view, params);
    }

    @Override
    public void removeView(View view) {
        windowManager.removeView(view);
    }

    @Override
    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public android.graphics.Region getCurrentImeTouchRegion() {
        return windowManager.getCurrentImeTouchRegion();
    }

}
