/*
 * Reads the stored handwriting for one slide page of the current live room and pushes it to the
 * web view as the teachingData field through PPTWebBridge's render-handwriting action. The result
 * goes to the page that way, not through the callback. Only a LiveActivity host is handled.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTWebBridge;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHxGetPPTDataWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) throws JSONException {
        LiveLogger.logDebug("onGetHandWriting " + jsonObject);
        if (activity instanceof LiveActivity) {

            LiveActivity a = LiveActivity.class.cast(activity);
            LiveRoomParams lrp = a.getRoomParams();
            // This reads the lowercase pageindex field, and a missing value defaults to 0.
            int pageIndex = jsonObject.optInt("pageindex");
            String liveID = "" + lrp.liveId;
            // The key joins the live id and the page index with a hyphen; for example, live id 42
            // and page 3 give 42-3.
            String key = liveID + "" + "-" + pageIndex;
            LiveLogger.logDebug("LiveHxGetPPTDataWebAction key [ " + key + " ]");
            String redrawPath = DataStorage.getString(key);

            JSONObject j = new JSONObject();
            // A missing stored value is passed into put as returned by DataStorage.
            j.put("teachingData", redrawPath);
            // The callback's web view is cast to CacheHybridWebView, so this action expects to be
            // called from a web view of that type.
            PPTWebBridge.touchFeAction((CacheHybridWebView) callback.getWebView(),
                    FeAction.jsRenderHandWriting, j.toString());

        }
    }

}
