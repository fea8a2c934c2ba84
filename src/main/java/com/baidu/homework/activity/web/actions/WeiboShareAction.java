/*
 * Shares text from the page to Weibo, shows a toast on success or failure, and sends the page a
 * JSON reply with the status, the share's message and the shared text. The content and callback
 * sit in fields that the share result reads, so they hold whatever the latest onAction stored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.R;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.WeiboShareUtils;
import com.baidu.homework.common.utils.WeiboShareUtils.ShareStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboShareAction extends WebAction {
    String shareContent;
    JsCallback callback;

    @Override
    public void onAction(final Activity activity, JSONObject params, final JsCallback callback) throws JSONException {
        // Without a "content" key no share starts and the page gets no reply.
        if (params.has("content")) {
            shareContent = params.getString("content");
            this.callback = callback;
            new WeiboShareUtils().share(activity, shareContent, null, new Callback<ShareStatus>() {
                @Override
                public void callback(ShareStatus status) {
                    final String result;
                    // Cancel is reported without a toast; every status other than success or
                    // cancel counts as FAIL.
                    if (status.getStatus() == ShareStatus.Status.SUCCESS) {
                        DialogHelper.showToastResource(activity, R.string.share_success, false);
                        result = "SUCCESS";
                    } else if (status.getStatus() == ShareStatus.Status.CANCEL) {
                        result = "CANCEL";
                    } else {
                        DialogHelper.showToastResource(activity, R.string.share_fail, false);
                        result = "FAIL";
                    }
                    try {
                        final JSONObject object = new JSONObject();
                        object.put("status", result);
                        object.put("message", status.getMessage());
                        object.put("content", shareContent);
                        // The reply is posted to the activity's UI thread whatever thread
                        // delivered the status. If building the JSON fails, the error is only
                        // logged and no reply is sent.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WeiboShareAction.this.callback.call(object);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
