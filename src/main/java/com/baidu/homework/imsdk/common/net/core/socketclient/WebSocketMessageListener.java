package com.baidu.homework.imsdk.common.net.core.socketclient;

import com.baidu.homework.imsdk.common.net.ConnectionHelper;

/**
 * Hands the long connection's events to ConnectionHelper: open, text (type 1000: a message on the
 * long connection), binary data, close and failure.
 */
public class WebSocketMessageListener {
    void onOpen() {
        ConnectionHelper.getInstance().onOpenConnect();
    }

    void onText(String text) {
        ConnectionHelper.getInstance().onText(text, 1000);
    }

    void onBinary(byte[] data) {
        ConnectionHelper.getInstance().onBin(data);
    }

    void onClosed(int code, String reason, boolean remote) {
        ConnectionHelper.getInstance().onCloseConnect(code, reason, remote, "socket");
    }

    void onFailure() {
        ConnectionHelper.getInstance().onStateChanged(WebSocketState.CLOSED);
    }
}
