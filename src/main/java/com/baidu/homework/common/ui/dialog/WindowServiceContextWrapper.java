/*
 * Context whose getSystemService answers WINDOW_SERVICE with a new WindowManagerWrapper around the
 * base context's window manager on every call; all other services come from the base context
 * unchanged.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

final class WindowServiceContextWrapper extends ContextWrapper {

    final DialogContextWrapper contextWrapper;

    WindowServiceContextWrapper(DialogContextWrapper contextWrapper, Context base) {
        super(base);
        this.contextWrapper = contextWrapper;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.WINDOW_SERVICE.equals(name)) {
            WindowManager windowManager = (WindowManager) getBaseContext().getSystemService(name);
            return new WindowManagerWrapper(contextWrapper, windowManager);
        }
        return super.getSystemService(name);
    }
}
