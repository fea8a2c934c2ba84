/*
 * Handles the page's previous-page notification only by writing its params to the debug log; it
 * changes no state and sends no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveOnH5PrevPageHXAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        LiveLogger.logDebug("OnH5PrevPageHX  params [ " + params + "]");
    }
}
