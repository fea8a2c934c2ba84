/*
 * Keeps the message passed to the constructor as a separate field, so getError returns it next to
 * the cause that Exception already holds.
 */
package com.baidu.homework.imsdk.common.net.core.socketclient;

/**
 * A failed connect; getError() tells why.
 */
public class WebSocketException extends Exception {
    private final String error;

    public WebSocketException(String error, Throwable cause) {
        super(error, cause);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
