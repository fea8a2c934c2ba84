/*
 * Runs after a web page reports a successful payment. It posts event code 17 on the event bus at
 * once, then 500 ms later opens the payment success page with the order id, pay way, success url
 * and source taken from the request.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.activity.live.pay.LivePaySuccessWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.eventbus.events.EventBus;

import org.json.JSONObject;

public class LiveFePaySuccess extends WebAction {

    /**
     * Bound to the main looper, so the delayed launch always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static final String INPUT_ORDERID = "orderId";

    private static final String INPUT_PAYWAY = "payWay";

    private static final String INPUT_PAY_SUCCESS_URL = "paySuccessUrl";

    private static final String INPUT_FROM = "from";

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, JsCallback callback) {
        final String orderId = jsonObject.optString(INPUT_ORDERID);
        final String paySuccessUrl = jsonObject.optString(INPUT_PAY_SUCCESS_URL);
        final int payWay = jsonObject.optInt(INPUT_PAYWAY);
        final String from = jsonObject.optString(INPUT_FROM);
        // The event goes out before the delay, so listeners hear of it before the success page
        // opens.
        EventBus.postCode(17);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(
                        LivePaySuccessWebActivity.createIntent(activity, orderId, payWay, paySuccessUrl, from));
                // A pay way of 0, which is also the value when the field is absent, keeps the
                // current activity under the success page. Any other value finishes it.
                if (payWay!=0) {
                    activity.finish();
                }
            }
        }, 500l);

    }

}
