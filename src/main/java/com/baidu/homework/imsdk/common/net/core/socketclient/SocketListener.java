package com.baidu.homework.imsdk.common.net.core.socketclient;

import com.baidu.homework.imsdk.common.net.ConnectionQuality;

/**
 * Told of the long connection's life. ConnectionHelper reports onConnected, onDisconnected and
 * onQualityChanged; they reach onOpen, onClose and onConnectQuality, the names the listener
 * implements.
 */
public interface SocketListener {
    void onOpen();

    void onClose();

    void onReconnecting();

    void onReady();

    void onConnectQuality(ConnectionQuality quality, long time);

    default void onConnected() {
        onOpen();
    }

    default void onDisconnected() {
        onClose();
    }

    default void onQualityChanged(ConnectionQuality quality, long time) {
        onConnectQuality(quality, time);
    }

    default void onPong() {
    }

    default void onPingSent() {
    }
}
