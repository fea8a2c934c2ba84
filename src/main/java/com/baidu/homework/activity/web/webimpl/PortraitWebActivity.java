/*
 * Builds WebActivity's open intent with 0 as its last argument, where the landscape variant passes
 * 1, and points the intent at this class.
 */
package com.baidu.homework.activity.web.webimpl;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.web.WebActivity;

/**
 * WebActivity in portrait, opened by the open-window action.
 */
public class PortraitWebActivity extends WebActivity {

    public static Intent createOpenIntent(Context context, String url, int showFlags) {
        return WebActivity.createOpenIntent(context, url, showFlags, 0).setClass(context, PortraitWebActivity.class);
    }
}
