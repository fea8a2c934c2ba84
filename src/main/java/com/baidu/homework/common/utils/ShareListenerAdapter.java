/*
 * Implements every ShareListener callback as an empty method, so a subclass overrides only the
 * events it cares about.
 */
package com.baidu.homework.common.utils;

public class ShareListenerAdapter implements ShareListener {
    @Override
    public void onStart(ShareUtils$ShareChannel channel) {

    }

    @Override
    public void onSuccess(ShareUtils$ShareChannel channel) {

    }

    @Override
    public void onCancel(ShareUtils$ShareChannel channel) {

    }

    @Override
    public void onError(ShareUtils$ShareChannel channel, int errorCode, String exception) {

    }
}
