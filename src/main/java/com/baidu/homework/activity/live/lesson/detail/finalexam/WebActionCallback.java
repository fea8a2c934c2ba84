/*
 * Routes JavaScript actions from an item's web view to a handler looked up by action name. The
 * name goes into a Bundle under INPUT_ACTION, the router's WEBACTIONMANAGER function returns the
 * WebAction, and that handler runs against the current top activity.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.os.Bundle;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;

import org.json.JSONException;
import org.json.JSONObject;

class WebActionCallback implements JsActionListener {
    final FinalExamAdapter adapter;
    WebActionCallback(FinalExamAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction(String action, JSONObject data, JsCallback callback) {
        WebAction webAction = null;
        Bundle extras = new Bundle();
        extras.putString("INPUT_ACTION", action);
        try {
            // A routing failure is only printed; webAction then stays null and the action is
            // dropped without calling the handler.
            webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, extras);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (webAction != null) {
            try {
                // A JSONException from the handler is printed and not passed on to the page.
                webAction.onAction(LiveCommon.getTopActivity(), data, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
