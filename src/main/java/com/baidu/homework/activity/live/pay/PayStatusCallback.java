/*
 * A callback that receives a payment status as an integer code.
 */
package com.baidu.homework.activity.live.pay;

public interface PayStatusCallback {

    void payStatus(int statusCode);
}
