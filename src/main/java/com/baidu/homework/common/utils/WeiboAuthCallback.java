package com.baidu.homework.common.utils;

import com.sina.weibo.sdk.a.a.a;

public interface WeiboAuthCallback {
    /**
     * Receives the authorization result object.
     */
    public void onResult(a result);
}
