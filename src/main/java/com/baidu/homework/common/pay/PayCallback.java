/*
 * Receives PayResultHandler's outcome code (0, 1 or 2) and the message's channel.
 */
package com.baidu.homework.common.pay;

public interface PayCallback {
    void onPayResult(int result, int payWay);
}
