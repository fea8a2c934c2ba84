/*
 * Shows a two-button alert over an activity and reports the choice to a page callback as a JSON
 * object with a confirm field.
 */
package com.baidu.homework.activity.live.pay.realname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The alert a page shows before a purchase that needs the buyer's real name. The page learns
 * whether the user agreed: {"confirm":1} or {"confirm":0}.
 */
public class RealNameHelper {
    private final Activity activity;

    public RealNameHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(final JsCallback callback) {
        if (activity == null || activity.isFinishing()) {
            // With no activity, or one that is finishing, no dialog appears and the callback is
            // never called.
            return;
        }
        // Only the two buttons answer; closing the dialog any other way, such as with the back
        // key, sends no answer.
        new AlertDialog.Builder(activity)
                .setTitle("实名认证")
                .setMessage("购买本课程需要填写学员的真实姓名")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(callback, 0);
                    }
                })
                .setPositiveButton("去填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(callback, 1);
                    }
                })
                .show();
    }

    void answer(JsCallback callback, int confirm) {
        // With a null callback the button still closes the dialog, but nothing is sent.
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("confirm", confirm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the put failed, the callback still gets the object, then without the field.
        callback.call(result);
    }
}
