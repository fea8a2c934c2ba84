/*
 * Opens the teacher message detail screen for a message id and URL from the page. When that screen
 * returns a positive msg_id, it asks the same page to refresh that message through a javascript
 * call. onAction must run first, since it stores the WebView that onActivityResult writes to.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.lesson.teachermsg.TeacherMsgDetailActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师的详情消息页
 */

public class TeacherMessageDetailAction extends WebAction {

    private static final int REQUEST_CODE = 23333;
    private static final String MSG_ID = "msgId";
    private static final String URL = "url";
    private WebView mWebView;
    private int mMsgId;

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) throws JSONException {

        mWebView = callback.getWebView();

        String url = null;
        // With null params the URL stays null and the id keeps its last value, which is 0 on a new
        // instance. Missing keys throw JSONException to the caller.
        if (params != null) {
            mMsgId = params.getInt(MSG_ID);
            url = params.getString(URL);
        }
        Intent intent = TeacherMsgDetailActivity.createIntent(activity, url, mMsgId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null && data != null) {
                if (data.getIntExtra("msg_id", 0) > 0) {
                    // For msg_id 42 this loads
                    // javascript:NATIVE_CALLBACK({..."msgId":42}});void(0); the trailing void(0)
                    // makes the URL evaluate to undefined.
                    String json = "javascript:NATIVE_CALLBACK({\"action_type\":\"update_refresh\",\"param\":{\"msgId\":" + data.getIntExtra("msg_id", 0)
                            + "}});" + "void(0);";
                    mWebView.loadUrl(json);
                }
            }
        }
    }
}
