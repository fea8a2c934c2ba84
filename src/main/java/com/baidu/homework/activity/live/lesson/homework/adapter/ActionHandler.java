/*
 * Bridges JavaScript actions from a homework web page to native handlers. Each action name is
 * routed to a WebAction, which then runs with the page's JSON and callback.
 */
package com.baidu.homework.activity.live.lesson.homework.adapter;

import android.os.Bundle;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

class ActionHandler  implements JsActionListener {
    final WebPagerAdapter owner;
    final CacheHybridWebView webView;

    ActionHandler(WebPagerAdapter owner, CacheHybridWebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onAction(String action, JSONObject json, JsCallback jsCallback) {
        WebAction webAction = null;
        Bundle data = new Bundle();
        // The router's web action manager is given the action name under the INPUT_ACTION key.
        data.putString("INPUT_ACTION", action);
        try {
            webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(
                    Function.WEBACTIONMANAGER,
                    data
            );
        } catch (Exception e) {
            // A routing failure is logged and leaves webAction null, so the action is ignored.
            e.printStackTrace();
        }

        if (webAction != null) {
            // Actions that need an activity result are registered with this web view before they
            // run.
            if (webAction.isNeedOnActiviyResult) {
                webView.addResultAction(webAction);
            }
            try {
                // Runs against the current top activity. JSONException is logged.
                webAction.onAction(LiveCommon.getTopActivity(), json, jsCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
