/*
 * Forwards a cart-count change from a web page to CourseDetailActivity.checkShoppingList, which
 * also receives the callback for the reply. Other hosts are ignored and get no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDetailCartNumberAction extends WebAction {

    public static final String INCREASE_DETAIL_CART_NUMBER = "increaseDetailCartNumber";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
        if (activity instanceof CourseDetailActivity) {
            // A missing "increaseDetailCartNumber" throws JSONException to the caller.
            int increase = params.getInt(INCREASE_DETAIL_CART_NUMBER);
            ((CourseDetailActivity) activity).checkShoppingList(increase,returnCallback);
        }
    }
}
