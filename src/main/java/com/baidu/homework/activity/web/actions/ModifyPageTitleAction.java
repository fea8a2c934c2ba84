/*
 * Sets the host page title from the H5 title argument, using setTitleText on a TitleActivity or
 * setTitleBarText on a LiveBaseActivity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;

import org.json.JSONObject;

/**
 * H5动态设置页面Title
 */
public class ModifyPageTitleAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        String title = args.optString("title");
        // An empty or missing title (optString gives "") leaves the current title unchanged. Other
        // activity types are ignored.
        if(!TextUtils.isEmpty(title)){
            if (activity instanceof TitleActivity)
                ((TitleActivity) activity).setTitleText(title);
            else if (activity instanceof LiveBaseActivity){
                ((LiveBaseActivity) activity).setTitleBarText(title);
            }
        }
    }
}
