/*
 * Starts a payment that a web page asks for, and reports its outcome back to that page. The
 * handler reads the channel, pay info and price from the request and hands them to a new
 * PayDispatcher bound to the current activity. Each time the dispatcher's listener fires, it
 * answers the page's callback with a JSON object holding that status and then logs an event.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.pay.flow.PayDispatcher;
import com.baidu.homework.activity.live.pay.flow.PayStatusListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCommonFePayAction extends WebAction {
    /**
     * 网页通知会收：支付渠道
     */
    private static final String INPUT_PAY_CHANNEL = "payChannel";

    /**
     * 网页通知会收：支付信息
     */
    private static final String INPUT_PAY_INFO = "payInfo";

    /**
     * 网页通知会收：支付金额
     */
    private static final String INPUT_PAY_PRICE = "payPrice";


    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final JsCallback callback) {
        // Missing or non-numeric channel and price fields fall back to 0 through optInt, and a
        // missing payInfo becomes an empty string, so the dispatcher is always given values.
        int payChannel = jsonObject.optInt(INPUT_PAY_CHANNEL);
        String payInfo = jsonObject.optString(INPUT_PAY_INFO);
        int payPrice = jsonObject.optInt(INPUT_PAY_PRICE);
        PayDispatcher dispatcher = new PayDispatcher(activity);
        dispatcher.pay(payPrice, payInfo, payChannel, new PayStatusListener() {


            @Override
            public void payStatus(int status) {
                // A JSONException from put is caught and printed, so the status response and the
                // event log are both skipped for that status.
                try {
                    JSONObject object = new JSONObject();
                    object.put("status",status);
                    callback.respond(object);
                    LiveStatHelper.logEvent("","","","","",new String[]{});
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
