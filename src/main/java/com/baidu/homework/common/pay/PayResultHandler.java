/*
 * Turns a payment SDK's result message into one outcome code and passes it to a PayCallback.
 * handleMessage reads the channel from msg.what and the order type from msg.arg1, which
 * PaySource.getPaySource maps for stats. It takes the raw result from msg.obj, whose type depends
 * on the channel. A channel branch may change the outcome from fail (1) to success (0) or cancel
 * (2). The outcome then picks one of three stat events and is passed with msg.what to onPayResult.
 */
package com.baidu.homework.common.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.pay.support.AlipayResult;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.ref.WeakReference;

public class PayResultHandler extends Handler {
    CommonLogger logger = CommonLogger.getLogger("" + PayResultHandler.class.getSimpleName());
    
    /**
     * Held weakly so a pending message does not keep the callback reachable; per the log text it
     * is an Activity, and it may be cleared at any time after construction.
     */
    private WeakReference<PayCallback> callbackRef;

    /**
     * Fails fast: a reference whose referent is already gone is logged and rejected with a
     * RuntimeException. A null WeakReference itself throws NullPointerException at get.
     */
    public PayResultHandler(WeakReference<PayCallback> callback) {
        this.callbackRef = callback;
        if (callbackRef.get() == null) {
            logger.log("Activity弱引用不存在");
            throw new RuntimeException("Activity弱引用不存在");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once into a strong local so the callback cannot be collected midway; if it is
        // already gone, the message is dropped with no stats and no callback.
        PayCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        // An order type with no constant, such as 2, maps to PAY_DEFAULT, whose text becomes the
        // stats source.
        PaySource source = PaySource.getPaySource(msg.arg1);
        // 0 成功，1 失败，2 取消
        int result = 1;
        // Because result starts at 1, any unlisted msg.what, and any branch below that leaves it
        // unset, reports failure.
        switch (msg.what) {
            // 微信支付
            case 0: {
                // For this channel msg.obj must be a BaseResp. errCode 0 means success, -2 cancel,
                // and -1 stays fail with an extra AT_PAY_OTHER_ERROR event. Any other code, such
                // as -3, also stays fail but logs no extra event.
                BaseResp resp = (BaseResp) msg.obj;
                logger.log("" + resp.errCode + ",str:" + resp.errStr);
                if (resp.errCode == 0) {
                    //支付成功
                    result = 0;
                } else if (resp.errCode == -1) {
                    //支付错误,unknow
                    logger.log("");
                    StatManager.logEvent(
                            "AT_PAY_OTHER_ERROR",
                            "source", source.getText(),
                            "detail", "" + resp.errStr);
                } else if (resp.errCode == -2) {
                    //用户取消
                    result = 2;
                }
                break;
            }
            // 支付宝支付
            case 1: {
                // Here msg.obj is the raw result String parsed by AlipayResult, and only its
                // status code is compared.
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                String tempResult = payResult.getResultStatus();
                logger.log("" + tempResult + ",str:" + payResult.toString());
                // 9000 and 8000 map to success and 6001 to cancel. 6002 and every other status
                // stay fail and log AT_PAY_OTHER_ERROR, with detail filled only in the catch-all.
                if (TextUtils.equals(tempResult, "9000")) {
                    result = 0;
                } else if (TextUtils.equals(tempResult, "8000")) {
                    // The callback gets 0 here just as for 9000; only this log line tells the two
                    // apart.
                    logger.log("支付宝支付8000，小概率事件");
                    //8000表示支付活动执行中
                    result = 0;
                } else if (TextUtils.equals(tempResult, "6001")) {
                    result = 2;
                } else if (TextUtils.equals(tempResult, "6002")) {
                    StatManager.logEvent(
                            "AT_PAY_OTHER_ERROR",
                            "source", source.getText(),
                            "detail", "");
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    StatManager.logEvent(
                            "AT_PAY_OTHER_ERROR",
                            "source", source.getText(),
                            "detail", "" + payResult.toString());
                }
                break;
            }
            case 2: {
                // For this channel msg.obj must be this response type, and the logged fields c and
                // d come from it.
                com.tencent.a.a.b.a.b response = (com.tencent.a.a.b.a.b) msg.obj;
                logger.log("" + response.c + " " + response.d);
                // A response that is not this subtype skips all checks and stays fail. Within the
                // subtype, success needs a() true and c() false; a() and c() both true also stays
                // fail, with no extra event.
                if (response instanceof com.tencent.a.a.b.b.b) {
                    com.tencent.a.a.b.b.b payResponse = (com.tencent.a.a.b.b.b) response;
                    if (payResponse.a()) {
                        if (!payResponse.c()) {
                            result = 0;
                        }
                    } else {
                        // 支付失败
                        if (response.c == -1 || response.d.contains("用户主动放弃支付")) {
                            // Cancel when field c is -1 or field d contains the give-up text; any
                            // other failure stays fail and logs c and d joined as detail.
                            result = 2;
                        } else {
                            StatManager.logEvent(
                                    "AT_PAY_OTHER_ERROR",
                                    "source", source.getText(),
                                    "detail", "" + response.c + "" + response.d);
                        }
                    }
                }
                break;
            }
            case 9: {
                // Here msg.obj is a Boolean unboxed by the cast; true is success, false stays
                // fail, and this channel has no cancel outcome.
                boolean isSuc = (boolean) msg.obj;
                if (isSuc) {
                    result = 0;
                }
                break;
            }
        }
        // Exactly one outcome event is logged, tagged with msg.what as type and the PaySource text
        // as source. Each branch also makes the same LiveStatHelper.sendStat call.
        if (result == 0) {
            StatManager.logEvent("AT_PAY_SUCCEED",
                    "type", "" + msg.what,
                    "source", source.getText());
            LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
        } else if (result == 2) {
            StatManager.logEvent("AT_PAY_CANCEL",
                    "type", "" + msg.what,
                    "source", source.getText());
            LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
        } else {
            StatManager.logEvent("AT_PAY_FAIL",
                    "type", "" + msg.what,
                    "source", source.getText());
            LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
        }

        // Anything the callback throws, even an Error, is caught and logged with its message, so
        // it never propagates out of handleMessage into the Looper's dispatch.
        try {
            callback.onPayResult(result, msg.what);
        } catch (Throwable throwable) {
            StatManager.logEvent("AT_PAY_OTHER_ERROR",
                    "source", source.getText(),
                    "detail", "" + throwable.getMessage());
            LiveStatHelper.sendStat("", "", "", "", "", new String[]{});
        }
    }
}
