package com.baidu.homework.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.preference.Preference;
import android.widget.Toast;

import com.baidu.homework.common.login.LoginManager;

class DebugActivity$8 implements Preference.OnPreferenceClickListener {
    final DebugActivity activity;

    DebugActivity$8(DebugActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the current uid, turned into text with String.valueOf, to the clipboard under the
     * label "uid". Duration 0 is Toast.LENGTH_SHORT.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("uid", String.valueOf(LoginManager.getInstance().getUid())));
        Toast.makeText(activity, "uid已经复制到粘贴板了！", 0).show();
        return true;
    }
}
