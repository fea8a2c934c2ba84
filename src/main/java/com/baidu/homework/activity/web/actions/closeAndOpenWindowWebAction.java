/*
 * Replaces the current screen with a new web screen for a URL from the page, choosing among three
 * forms by the parameters, then always finishes the calling activity. For the two WebActivity
 * forms it waits on a request code. When a result with that code arrives, it calls the stored page
 * callback with an empty JSON object.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.live.base.WebIntentBuilder;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class closeAndOpenWindowWebAction extends WebAction {

    private static final int REQUEST_CODE = 2233;
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";

    private JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject params, final JsCallback callback) throws JSONException {
        // The URL is required: a missing key throws JSONException here, before the callback is
        // stored or anything opens.
        String url = params.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        this.callback = callback;

        String title = params.optString("dialogTitle");
        String subTitle = params.optString("dialogSubTitle");
        // optString gives an empty string for missing keys, so a dialog screen is chosen when
        // either the title or the subtitle is present. The button texts may be empty, and the
        // close button defaults to 1.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)) {
            Intent intent = new Intent(activity, LiveWebActivity.class);
            // This form uses startActivity, so no result for REQUEST_CODE comes back from it.
            activity.startActivity(new WebIntentBuilder(intent)
                    .setUrl(url)
                    .setDialog(
                            title,
                            subTitle,
                            params.optString("dialogLeftText"),
                            params.optString("dialogRightText"),
                            params.optInt("dialogCloseBtn", 1)
                    )
                    .getIntent());
        } else if (params.optInt(ACTION_PARAM_HIDE_NAV, 0) == 1) {
            Intent intent = WebActivity.createNoTitleBarIntent(activity, url);
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            Intent intent;
            intent = WebActivity.createIntent(activity, url);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
        activity.finish();

    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && callback != null) {
            JSONObject jsonObject = new JSONObject();
            callback.call(jsonObject);
        }
    }

}
