package com.baidu.homework.imsdk;

/**
 * Hears the hosts and ports of the long connection after an IDC switch.
 */
public interface LcsConfigChangeListener {
    void onConfigChanged(String host, int port, String wssHost, int wssPort);
}
