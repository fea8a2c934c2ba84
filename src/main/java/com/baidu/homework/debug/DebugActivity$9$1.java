package com.baidu.homework.debug;

import android.widget.EditText;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.telvonia.flip.common.push.PushNotifyHelper;

import org.json.JSONObject;

class DebugActivity$9$1 implements DialogButtonListener {
    final DebugActivity$9 parent;
    final EditText editText;

    DebugActivity$9$1(DebugActivity$9 parent, EditText editText) {
        this.parent = parent;
        this.editText = editText;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        // The text is read when the push button is pressed, so edits up to that moment are
        // included.
        String url = editText.getText().toString();
        try {
            // The URL goes into the payload as {"url": text}. Any failure, including JSONException
            // from put, is only logged and no notification is shown.
            PushNotifyHelper.showUrlNotification(parent.activity, "测试", "Just a test!", new JSONObject().put("url", url), "", "test_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
