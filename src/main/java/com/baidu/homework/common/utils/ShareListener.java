/*
 * Callbacks for one share attempt, each given the ShareUtils$ShareChannel; onError adds a code and
 * message.
 */
package com.baidu.homework.common.utils;

public interface ShareListener {
    public void onStart(ShareUtils$ShareChannel channel);
    public void onSuccess(ShareUtils$ShareChannel channel);
    public void onCancel(ShareUtils$ShareChannel channel);
    public void onError(ShareUtils$ShareChannel channel, int errorCode, String exception);
}
