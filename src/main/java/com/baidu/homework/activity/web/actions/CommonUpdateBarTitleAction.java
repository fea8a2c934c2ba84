/*
 * Sets the hosting screen's title bar text from the "title" input field. onAction chooses the
 * setter by the activity's type, TitleActivity before LiveBaseActivity; for any other activity
 * nothing happens, and the callback is never used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;

import org.json.JSONObject;

public class CommonUpdateBarTitleAction extends WebAction {

    private static final String INPUT_TITLE = "title";

    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) {
        // A missing title yields an empty string, which is still passed to the setter.
        String title = input.optString(INPUT_TITLE);
        if (activity instanceof TitleActivity) {
            ((TitleActivity) activity).setTitleText(title);
        } else if (activity instanceof LiveBaseActivity) {
            ((LiveBaseActivity) activity).setTitleBarText(title);
        }
    }

}
