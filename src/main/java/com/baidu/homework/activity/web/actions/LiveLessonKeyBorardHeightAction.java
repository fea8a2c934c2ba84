/*
 * Stores the keyboard cover height sent by the page in the ValueHolder tagged on the calling web
 * view, where other code holding that holder can read it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.R;
import com.baidu.homework.livecommon.helper.ValueHolder;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveLessonKeyBorardHeightAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonParams, JsCallback callback) throws JSONException {
        LiveLogger.logInfo("LiveLessonKeyBorardHeightAction params: " + jsonParams);
        CacheHybridWebView webView = (CacheHybridWebView) callback.getWebView();
        if (webView != null) {
            // The holder is found by the R.id.ids_heightHolder tag; without a web view or that tag
            // the value is dropped.
            ValueHolder<Integer> holder = (ValueHolder<Integer>) webView.getTag(R.id.ids_heightHolder);
            if (holder != null) {
                // getInt throws JSONException for a missing cover_height, and the exception is
                // passed to the caller.
                holder.setValue(jsonParams.getInt("cover_height"));
            }
        }
    }
}
