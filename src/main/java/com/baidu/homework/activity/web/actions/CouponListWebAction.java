/*
 * Opens the coupon list screen from a web call; the input and the callback are both ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.pay.coupon.CouponListActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class CouponListWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) {
        activity.startActivity(CouponListActivity.createIntent(activity));
    }

}
