/*
 * Forwards the web page's payment arguments to the course detail screen's startPay. When called
 * from any other activity, nothing happens.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * Web支付action
 */
public class PayLiveCourseAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        if (activity instanceof CourseDetailActivity) {
            ((CourseDetailActivity)activity).startPay(jsonObject);
        }
    }
}
