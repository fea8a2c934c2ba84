/*
 * Passes the script's requestId and the current activity to FlipPreloadHelper.preload; a missing
 * or non-numeric requestId becomes 0 through optInt.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.common.FlipPreloadHelper;

import org.json.JSONObject;

public class FlippedPreloadWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback jsCallback) {
        int requestId = jsonObject.optInt("requestId");
        FlipPreloadHelper.preload(activity, requestId);
    }

}
