package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the old Weibo SDK's request listener (that API is not served), under the name the
 * app calls: a(String) gets the answer, a(WeiboException) the failure.
 */
public interface f {
    void a(String response);

    void a(WeiboException e);
}
