/*
 * Opens the study-coin payment screen with the amount a web page asks to recharge. A request
 * without a studyCoin field does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.pay.StudyCoinPayInfoActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveFePayRecharge extends WebAction {

    //充值学习币的数量
    private static final String INPUT_STUDY_COIN = "studyCoin";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        if (jsonObject.has(INPUT_STUDY_COIN)) {
            activity.startActivity(StudyCoinPayInfoActivity.createIntent(activity,
                    false, jsonObject.optInt(INPUT_STUDY_COIN)));
        }
    }
}
