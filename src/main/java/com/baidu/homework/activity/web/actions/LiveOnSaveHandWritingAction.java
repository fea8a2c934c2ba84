/*
 * Stores handwriting data sent by the page for one slide page of a live room, under the key that
 * LiveOnGetHandWritingAction later reads. The key is built from the params' page index and the
 * live id of the hosting LiveActivity, and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.PPTTraceUtil;
import com.syronix.common.datastorage.DataStorage;

import org.json.JSONObject;

public class LiveOnSaveHandWritingAction extends WebAction{
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        LiveLogger.logInfo("onSaveHandWriting " + params);

        if(activity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) activity;
            LiveRoomParams roomInfo = liveActivity.getRoomParams();

            int pageIndex = params.optInt("pageIndex");
            // A missing strData is stored as an empty string, replacing any earlier trace for that
            // page; a missing pageIndex targets page 0.
            String strData = params.optString("strData");

            String traceKey = PPTTraceUtil.traceKey(pageIndex, roomInfo.liveId);
            LiveLogger.logInfo("onSaveHandWriting key [ " + traceKey + " ]");
            DataStorage.putString(traceKey,strData);
        }
    }
}
