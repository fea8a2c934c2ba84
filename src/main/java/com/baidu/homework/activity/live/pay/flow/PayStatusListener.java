/*
 * Receives the integer payment statuses that PayDispatcher forwards from onPayResult.
 */
package com.baidu.homework.activity.live.pay.flow;

public interface PayStatusListener {

    void payStatus(int status);

}
