/*
 * Starts MyRobotChatActivity with the url and fr arguments. Both are read with getString, so if
 * either is missing a JSONException reaches the caller and nothing starts. Null arguments do
 * nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.udesk.MyRobotChatActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开机器人聊天页面，传递URL参数以及 fr (入口)
 */
public class OpenRobotChatWebAction extends WebAction {

    public static final String INPUT_URL = "url";
    public static final String INPUT_FR = "fr";

    @Override
    public void onAction(Activity activity, JSONObject args, final JsCallback callback) throws JSONException {
        if (args != null) {
            String fr = args.getString(INPUT_FR);
            activity.startActivity(MyRobotChatActivity.createIntent(activity, args.getString(INPUT_URL), fr));
        }

    }
}
