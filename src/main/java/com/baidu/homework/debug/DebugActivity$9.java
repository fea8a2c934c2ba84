package com.baidu.homework.debug;

import android.preference.Preference;
import android.util.TypedValue;
import android.widget.EditText;

import com.baidu.homework.common.ui.dialog.DialogHelper;

class DebugActivity$9 implements Preference.OnPreferenceClickListener {
    final DebugActivity activity;

    DebugActivity$9(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DialogHelper dialogHelper = new DialogHelper();
        EditText editText = new EditText(activity);
        // The input field doubles as the dialog's content view. The button handler keeps it to
        // read the URL later.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        editText.setHint("请输入跳转URL");
        // The right button, labelled 推送, sends the test notification, and the left one just
        // closes.
        dialogHelper.showViewDialogNoTitle(activity, "取消", "推送", new DebugActivity$9$1(this, editText), editText);
        return true;
    }
}
