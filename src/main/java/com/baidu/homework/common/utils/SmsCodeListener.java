/*
 * Receives a verification code found in an SMS, with its timestamp.
 */
package com.baidu.homework.common.utils;

public interface SmsCodeListener {
    public void onCodeReceived(String code, long time);
}
