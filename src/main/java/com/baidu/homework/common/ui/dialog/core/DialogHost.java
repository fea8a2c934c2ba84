/*
 * Interface through which a dialog takes its cancel behaviour, its padding, and its confirm and
 * close buttons, each button given as a resource id plus a click listener.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

/**
 * A dialog that a DialogBuilder configures (see DialogBuilder.applyTo).
 */
public interface DialogHost {
    void setCancelListener(View.OnClickListener listener);

    void setCancelable(boolean cancelable);

    void setPadding(int padding);

    void setConfirmButton(int resId, View.OnClickListener listener);

    void setCloseButton(int resId, View.OnClickListener listener);

    void apply();
}
