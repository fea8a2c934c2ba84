package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the old Weibo SDK's error (that API is not served): the message carries the
 * server's answer or the cause.
 */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
