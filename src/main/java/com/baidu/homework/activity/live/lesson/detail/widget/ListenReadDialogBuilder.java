/*
 * Collects settings for ListenReadDialog in package-visible fields that the dialog reads in its
 * constructor. build creates a dialog, and show also displays it.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.content.Context;

public class ListenReadDialogBuilder {
    Context context;
    int result;
    ListenReadCallback callback;
    /**
     * By default the next button is selected and the dialog can be cancelled. The result stays 0,
     * which gives the lowest rating, and the callback stays null.
     */
    boolean selected = true;
    boolean cancelable = true;

    public ListenReadDialogBuilder(Context context) {
        this.context = context;
    }

    public ListenReadDialogBuilder setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ListenReadDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ListenReadDialogBuilder setResult(int result) {
        this.result = result;
        return this;
    }

    public ListenReadDialogBuilder setCallback(ListenReadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ListenReadDialog build() {
        return new ListenReadDialog(this);
    }

    /**
     * Each call builds and shows a new dialog instance.
     */
    public ListenReadDialog show() {
        ListenReadDialog listenReadDialog = build();
        listenReadDialog.show();
        return listenReadDialog;
    }
}
