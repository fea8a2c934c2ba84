/*
 * Hides the soft keyboard for the host activity when the page asks; params and callback are
 * ignored and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.DisplayUtils;

import org.json.JSONObject;

public class HideInputAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params,
            JsCallback callback) {
        DisplayUtils.hideSoftInput(activity);
    }

}
