/*
 * Starts payment of an order through the channel picked by payType and forwards integer statuses
 * to a PayStatusListener. pay maps payType to a channel code and then does one of three things: it
 * hands the order and a PayResultHandler to PayInstance, opens the parents' payment screen, or,
 * for coin payment, waits for the user to confirm a dialog. The dispatcher registers itself as
 * PayInstance's callback when built. onPayResult relays each status to the listener set by the
 * latest pay call.
 */
package com.baidu.homework.activity.live.pay.flow;

import android.app.Activity;
import android.os.Handler;

import com.baidu.homework.activity.live.pay.PayParentsActivity;
import com.baidu.homework.common.pay.PayCallback;
import com.baidu.homework.common.pay.PayInstance;
import com.baidu.homework.common.pay.PayResultHandler;
import com.baidu.homework.common.pay.PaySource;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveHelper;

import java.lang.ref.WeakReference;

public class PayDispatcher implements PayCallback {

    private PayStatusListener listener;

    private DialogHelper dialog;

    private PayInstance payManager;

    Handler payHandler;

    Activity activity;

    public PayDispatcher(Activity activity) {
        dialog = new DialogHelper();
        // The handler reaches this dispatcher only through a WeakReference, so the handler alone
        // doesn't keep it alive.
        payHandler = new PayResultHandler(new WeakReference<PayCallback>(this));
        this.activity = activity;
        payManager = PayInstance.getInstance();
        payManager.setListener(this);
    }

    public void pay(final int payAmount, final String orderId, final int payType, PayStatusListener listener) {
        LiveStatHelper.report("","","","","",new String[]{});
        // Set before any channel starts, so even the immediate failure report below reaches this
        // caller.
        setListener(listener);
        try {
            // Switches on the mapped code, not payType itself: payType 3 maps to 2 and pays by QQ
            // Wallet, and payType 4 maps to 3 and opens the parents' screen.
            switch (mapPayType(payType)) {
                case 0:
                    // Code 0 also covers payType 0, 2 and every other unmapped value, since
                    // mapPayType defaults to 0.
                    payManager.payWithWeChat(activity, payHandler, orderId, PaySource.PAY_SINGLE_ORDER);
                    break;
                case 1:
                    PayInstance.getInstance().payWithAlipay(activity, payHandler, orderId,
                            PaySource.PAY_SINGLE_ORDER);
                    break;
                case 2:
                    PayInstance.getInstance().payWithQQWallet(activity, payHandler, orderId,
                            PaySource.PAY_SINGLE_ORDER);
                    break;
                case 3:
                    // 3  家长余额
                    activity.startActivity(PayParentsActivity.createIntent(activity, LiveHelper.formatAmount(payAmount), orderId));
                    break;
                case 9:
                    String useCoinText = ""+payAmount+"";
                    // Coin payment begins only on the right button; the left button reports status
                    // 2 without paying.
                    dialog.showMessageDialogWithCancel(activity, "", "", "",
                            new DialogButtonListener() {

                                @Override
                                public void OnRightButtonClick() {
                                    PayInstance.getInstance().payWithZybcoin(activity, payHandler, orderId,
                                            PaySource.PAY_SINGLE_ORDER);
                                }

                                @Override
                                public void OnLeftButtonClick() {
                                    onPayResult(2, payType);
                                }

                            }, useCoinText, true, true, null);
                    break;
                case 12:
                    PayInstance.getInstance().payWithYiWangTong(activity, payHandler, orderId,
                            PaySource.PAY_SINGLE_ORDER, 1007);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onPayResult(1, payType);
            DialogHelper.showToast("");
        }
    }

    /**
     * Payment type 1 stays 1, 3 becomes 2, 4 becomes 3, 9 and 12 stay as they are, and anything
     * else becomes 0.
     */
    private int mapPayType(int payType) {
        int result = 0;
        switch (payType) {
            case 1:
                result = 1;
                break;
            case 3:
                result = 2;
                break;
            case 4:
                result = 3;
                break;
            case 9:
                result = 9;
                break;
            case 12:
                result = 12;
                break;
            default:
                break;
        }
        return result;
    }

    public void setListener(PayStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPayResult(int status, int payType) {
        if (listener != null) {
            listener.payStatus(status);
        }
    }
}
