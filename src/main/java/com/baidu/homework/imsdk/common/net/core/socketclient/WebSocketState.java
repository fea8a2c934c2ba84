package com.baidu.homework.imsdk.common.net.core.socketclient;

/**
 * The state of a WebSocketClient.
 */
public enum WebSocketState {
    CREATED, CONNECTING, OPEN, CLOSING, CLOSED
}
