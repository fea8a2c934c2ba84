/*
 * Runs one Alipay order on a worker thread and hands the outcome back through a Handler.
 * PayInstance.payWithAlipay builds it and starts it on a new Thread, because PayTask.pay blocks
 * until the payment ends. run then posts the result string as a message with what=1 and arg1 set
 * to the source position, so the caller's handler processes it on its own thread.
 */
package com.baidu.homework.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.common.stat.StatManager;

class AlipayTask implements Runnable {
    final PayInstance payInstance;
    final String orderInfo;
    final Activity activity;
    final PaySource paySource;
    final Handler handler;

    AlipayTask(PayInstance payInstance, String orderInfo, Activity activity, PaySource paySource, Handler handler) {
        this.payInstance = payInstance;
        this.orderInfo = orderInfo;
        this.activity = activity;
        this.paySource = paySource;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            payInstance.logger.debug("" + orderInfo);

            // 构造支付宝支付对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(orderInfo, true);

            Message msg = new Message();
            // 1: 支付宝支付结果
            msg.what = 1;
            // The position lets the receiving handler tell which PaySource started this order,
            // matching the arg1 used by every other result message.
            msg.arg1 = paySource.getPos();
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            // The toast and the listener result (1,1) happen only when an activity was supplied;
            // the stat events below are sent either way.
            if (payInstance.loadingDialog != null) {
                if (activity != null) {
                    DialogHelper.showToastWithFlag(activity, "", false);
                    payInstance.notifyResult(1, 1);
                }
            }
            StatManager.trackEventWithParams("AT_PAY_OTHER_ERROR", "source", paySource.getText(), "detail", "" + e.getMessage());
            LiveStatHelper.report("", "", "", "", "",
                    new String[] {});
            e.printStackTrace();
        }
    }
}
