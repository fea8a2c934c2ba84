/*
 * Context wrapper whose getApplicationContext builds, on its first call, a wrapper that hands out
 * a guarded window manager, and reuses that wrapper afterwards.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;

class DialogContextWrapper extends ContextWrapper {

    Context wrappedAppContext;

    DialogContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        if (wrappedAppContext == null) {
            wrappedAppContext = new WindowServiceContextWrapper(this, getBaseContext().getApplicationContext());
        }
        return wrappedAppContext;
    }

}
