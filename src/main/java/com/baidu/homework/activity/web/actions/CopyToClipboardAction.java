/*
 * Copies the "content" string from the web input to the system clipboard and, when a "hint" is
 * given, shows it as a toast; the callback is never answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.ClipData;
import android.text.TextUtils;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class CopyToClipboardAction extends WebAction {

    @SuppressWarnings("deprecation")
    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) {
        String content = input.optString("content");
        // Missing or empty content returns before the clipboard is touched and before any toast.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String hint = input.optString("hint");
        DialogHelper helper = new DialogHelper();
        try {
            // Below Honeycomb (API 11) only the older text-only clipboard class exists, so the
            // newer branch with ClipData cannot be used there.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager cb = (android.text.ClipboardManager) activity
                        .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                cb.setText(content);
            } else {
                android.content.ClipboardManager cb = (android.content.ClipboardManager) activity
                        .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", content);
                cb.setPrimaryClip(mClipData);
            }
            // The toast appears only after the copy succeeded, since an exception above skips it.
            if (!TextUtils.isEmpty(hint)) {
                helper.showToastWithFlag(activity, hint, false);
            }
        } catch (Exception e) {
            // Any failure, such as a null clipboard service causing a NullPointerException, is
            // only printed.
            e.printStackTrace();
        }
    }

}
