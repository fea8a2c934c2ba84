package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the old Weibo SDK's single sign-on (that API is not served; a sign-in service is
 * not rebuilt). authorize asks the Weibo app for a token; the answer that comes back to the
 * activity's onActivityResult reaches the listener through authorizeCallBack. Without the Weibo
 * app the listener gets a WeiboException at once.
 */
public class SsoHandler {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String SSO_ACTIVITY = "com.sina.weibo.SSOActivity";
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent();
        intent.setClassName(WEIBO_PACKAGE, SSO_ACTIVITY);
        intent.putExtra("appKey", authInfo.getAppKey());
        intent.putExtra("redirectUri", authInfo.getRedirectUrl());
        intent.putExtra("scope", authInfo.getScope());
        intent.putExtra("packagename", authInfo.getPackageName());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
        } catch (ActivityNotFoundException e) {
            this.listener = null;
            listener.onWeiboException(new WeiboException("未安装微博客户端"));
        }
    }

    /**
     * RESULT_OK with an access token completes, an "error" extra fails, a canceled result cancels.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        WeiboAuthListener l = listener;
        listener = null;
        if (resultCode != Activity.RESULT_OK) {
            l.onCancel();
            return;
        }
        Bundle values = data == null ? null : data.getExtras();
        String error = values == null ? "no answer" : values.getString("error");
        if (error != null) {
            l.onWeiboException(new WeiboException(error));
        } else {
            l.onComplete(values);
        }
    }
}
