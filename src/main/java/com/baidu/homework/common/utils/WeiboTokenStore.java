package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b;

public class WeiboTokenStore {

    /**
     * Returns null for a null context; absent keys read as empty strings and an expiry of 0.
     */
    public static b readAccessToken(Context context) {

        if (context == null) {
            return null;
        }
        b token = new b();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        token.a(pref.getString("uid", ""));
        token.b(pref.getString("access_token", ""));
        token.c(pref.getString("refresh_token", ""));
        token.a(pref.getLong("expires_in", 0));
        return token;
    }

}
