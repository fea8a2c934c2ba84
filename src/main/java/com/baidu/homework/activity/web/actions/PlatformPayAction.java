/*
 * Opens the platform payment screen for a server id and item id from the web page and, on success,
 * hands the resulting order id back to JS. onAction stores the callback in a field that
 * onActivityResult reads.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.pay.PlatformPayActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * 调起支付页面
 */
public class PlatformPayAction extends WebAction {
    private static final int REQUEST_CODE_PAY = generateRequestCode();
    private static final String ACTION_PARAM_SERVER_ID = "serverId";
    private static final String ACTION_PARAM_ITEM_ID = "itemId";
    private JsCallback mCallback;
    private static final String PAY_ORDER_ID = "orderId";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        this.mCallback = callback;
        // The callback is stored before this check, so even an early return replaces any earlier
        // one.
        if(activity == null || jsonObject == null){
            return;
        }

        // Missing ids become 0 through optInt.
        int serverId = jsonObject.optInt(ACTION_PARAM_SERVER_ID);
        int itemId = jsonObject.optInt(ACTION_PARAM_ITEM_ID);

        activity.startActivityForResult(PlatformPayActivity.createIntent(activity, serverId,itemId), REQUEST_CODE_PAY);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode,
                                 int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAY) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (mCallback != null && data != null) {
                        // -1 marks a missing order id. For example, a result without the extra
                        // sends nothing, while orderId 42 sends {"orderId":42}.
                        long orderId = data.getLongExtra("OUTPUT_RESULT_ORDER_ID", -1);
                        if (orderId != -1) {
                            mCallback.call(new JSONObject().put(PAY_ORDER_ID, orderId));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
