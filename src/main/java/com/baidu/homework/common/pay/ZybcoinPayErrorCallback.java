/*
 * Failure counterpart of ZybcoinPayCallback: on any network error it closes the waiting dialog and
 * posts the same what=9 message with obj=false, so the handler tells success from failure only by
 * the Boolean in obj.
 */
package com.baidu.homework.common.pay;

import android.os.Message;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class ZybcoinPayErrorCallback extends NetErrorListener {
    final PayInstance payInstance;

    ZybcoinPayErrorCallback(PayInstance payInstance) {
        this.payInstance = payInstance;
    }

    @Override
    public void onErrorResponse(NetError error) {
        payInstance.loadingDialog.dismissWaiting();
        payInstance.logger.info("学币支付失败");
        Message msg = Message.obtain();
        // 9: 学币支付结果
        msg.what = 9;
        msg.arg1 = payInstance.paySource.getPos();
        msg.obj = false;
        payInstance.handler.sendMessage(msg);
    }
}
