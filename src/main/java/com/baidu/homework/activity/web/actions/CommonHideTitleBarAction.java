/*
 * Shows or hides the host's title bar at a web page's request, for TitleActivity or
 * LiveBaseActivity hosts.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;

import org.json.JSONObject;

/**
 * 公共action，webview隐藏标题栏
 */

public class CommonHideTitleBarAction extends WebAction{
    private static final String INPUT_IS_HIDE = "is_hide";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        // A missing "is_hide" reads as 0, which shows the bar; any nonzero value hides it.
        int isHide = params.optInt(INPUT_IS_HIDE);
        // TitleActivity is checked first, so a host that is both types is handled only as a
        // TitleActivity.
        if(activity instanceof TitleActivity){
            ((TitleActivity)activity).setTitleBarShown(isHide == 0);
        }else if(activity instanceof LiveBaseActivity){
            ((LiveBaseActivity)activity).setTitleBarVisible(isHide == 0);
        }
    }
}
