/*
 * Reads the handwriting saved for one slide page and sends it back into the web page to be
 * redrawn. The page index comes from the params and the live id from the hosting LiveActivity.
 * Together they build the same storage key that LiveOnSaveHandWritingAction writes under, so data
 * is only found after a save for that page in that live room.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTTraceUtil;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTWebBridge;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOnGetHandWritingAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) throws
            JSONException {
        LiveLogger.logInfo("onGetHandWriting " + params);

        // Outside a LiveActivity there is no room to key by, so the call does nothing and the page
        // gets no reply.
        if(activity instanceof LiveActivity) {
            // A missing pageIndex reads as 0, so it looks up page 0's trace.
            int pageIndex = params.optInt("pageIndex");

            LiveActivity liveActivity = (LiveActivity) activity;

            LiveRoomParams roomInfo = liveActivity.getRoomParams();
            String traceInfo = DataStorage.getString(PPTTraceUtil.traceKey(pageIndex,
                    roomInfo.liveId));
            // When no trace is stored, the page is not called back at all.
            if(!StringUtils.isEmpty(traceInfo)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("teachingData", traceInfo);
                PPTWebBridge.touchFeAction((CacheHybridWebView) jsCallback.getWebView(),
                        FeAction.jsRenderHandWriting, jsonObject.toString());
            }
        }
    }
}
