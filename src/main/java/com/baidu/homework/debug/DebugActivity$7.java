package com.baidu.homework.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.preference.Preference;
import android.widget.Toast;

import com.baidu.homework.base.BaseApplication;

class DebugActivity$7 implements Preference.OnPreferenceClickListener {
    final DebugActivity activity;

    DebugActivity$7(DebugActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the current cuid to the clipboard as plain text labelled "cuid". It then shows a
     * toast, where duration 0 is Toast.LENGTH_SHORT.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("cuid", BaseApplication.getCuid()));
        Toast.makeText(activity, "cuid已经复制到粘贴板了！", 0).show();
        return true;
    }
}
