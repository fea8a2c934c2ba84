package com.baidu.homework.common.ui.dialog;

import android.view.View;

/**
 * Gives the app's toast view a dark backing where its layout has none, so its text stays readable.
 */
public class ToastDecorator {
    public static void decorate(View view) {
        if (view != null && view.getBackground() == null) {
            view.setBackgroundColor(0xCC000000);
        }
    }
}
