package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * One H5 bridge action: runs with the page's JSON params and may answer through the callback.
 * An action whose class writes its own onActivityResult waits for the host's activity result
 * (isNeedOnActiviyResult); its request code comes from generateRequestCode.
 */
public abstract class WebAction {
    private static int requestCode = 10000;

    public boolean isNeedOnActiviyResult;

    public WebAction() {
        for (Class<?> c = this.getClass(); c != WebAction.class && c != RWebAction.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if ("onActivityResult".equals(method.getName())) {
                    this.isNeedOnActiviyResult = true;
                }
            }
        }
    }

    public static synchronized int generateRequestCode() {
        return requestCode++;
    }

    public abstract void onAction(Activity activity, JSONObject params, JsCallback callback) throws JSONException;

    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
    }
}
