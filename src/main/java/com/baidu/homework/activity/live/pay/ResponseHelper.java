/*
 * Toasts any non-empty server message, even on success, and returns true only when errno is
 * nonzero.
 */
package com.baidu.homework.activity.live.pay;

import android.text.TextUtils;

import com.baidu.homework.common.ui.dialog.DialogHelper;

public class ResponseHelper {
    public static boolean showMessageIfError(int errno, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            DialogHelper.showToast(msg);
        }
        return errno != 0;
    }
}
