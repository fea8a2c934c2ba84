package com.baidu.homework.imsdk.common.net.core.socketclient;

import com.baidu.homework.imsdk.common.net.ConnectionHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the long connection's events to ConnectionHelper: open, text (type 1000: a message on the
 * long connection; the server's answer to the ping, sig_no 50000, is the pong), binary data, close
 * and failure.
 */
public class WebSocketMessageListener {
    void onOpen() {
        ConnectionHelper.getInstance().onOpenConnect();
    }

    void onText(String text) {
        if (isPong(text)) {
            ConnectionHelper.getInstance().onPong();
            return;
        }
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

    private static boolean isPong(String text) {
        try {
            return new JSONObject(text).optInt("sig_no") == 50000;
        } catch (JSONException e) {
            return false;
        }
    }
}
