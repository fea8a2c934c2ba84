/*
 * Cancel listener for the standard relogin dialog; cancelling does nothing, so the activity's
 * alive flag stays true.
 */
package com.baidu.homework.base;

import android.content.DialogInterface;

class ReloginCancelListener implements DialogInterface.OnCancelListener {
    final ReloginHandler outer;

    ReloginCancelListener(ReloginHandler reloginHandler) {
        this.outer = reloginHandler;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
