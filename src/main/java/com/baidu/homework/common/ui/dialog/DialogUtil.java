package com.baidu.homework.common.ui.dialog;

import android.content.Context;

/**
 * DialogHelper under the name some screens use.
 */
public class DialogUtil extends DialogHelper {
    public static void showToast(Context context, CharSequence msg, boolean longTime) {
        showToastWithFlag(context, msg, longTime);
    }
}
