package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the old Weibo SDK's request listener (that API is not served): onResponse(String)
 * gets the answer, onError(WeiboException) the failure.
 */
public interface RequestListener {
    void onResponse(String response);

    void onError(WeiboException e);
}
