/*
 * Callback that receives a Weibo single sign-on handler as its result.
 */
package com.baidu.homework.common.utils;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

public interface WeiboAuthCallback {
    public void onResult(SsoHandler result);
}
