/*
 * Builds WebActivity's open intent with 1 as its last argument, where the portrait variant passes
 * 0, and points the intent at this class.
 */
package com.baidu.homework.activity.web.webimpl;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.web.WebActivity;

/**
 * WebActivity in landscape, opened by the open-window action.
 */
public class LandScapeWebActivity extends WebActivity {

    public static Intent createOpenIntent(Context context, String url, int showFlags) {
        return WebActivity.createOpenIntent(context, url, showFlags, 1).setClass(context, LandScapeWebActivity.class);
    }
}
