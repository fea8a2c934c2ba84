package com.baidu.homework.imsdk;

/**
 * Hears each long-connection config the server hands out for an IM user with a host.
 */
public interface LcsConfigListener {
    void onConfigReceived(String appId, LcsConfig config);
}
