/*
 * Success listener for the coin payment request started by payWithZybcoin. It closes the shared
 * waiting dialog and posts what=9 with obj=true and the source position to the handler stored in
 * PayInstance, so it relies on that call having set handler and paySource.
 */
package com.baidu.homework.common.pay;

import android.os.Message;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.PayApiZybcoinpay;

class ZybcoinPayCallback extends NetResponseListener<PayApiZybcoinpay> {
    final PayInstance payInstance;

    ZybcoinPayCallback(PayInstance payInstance) {
        this.payInstance = payInstance;
    }

    @Override
    public void onResponse(PayApiZybcoinpay response) {
        handleSuccess(response);
    }

    public void handleSuccess(PayApiZybcoinpay data) {
        payInstance.loadingDialog.dismissWaiting();
        payInstance.logger.info("学币支付成功");
        Message msg = Message.obtain();
        // 9: 学币支付结果
        msg.what = 9;
        msg.arg1 = payInstance.paySource.getPos();
        msg.obj = true;
        payInstance.handler.sendMessage(msg);
    }
}
