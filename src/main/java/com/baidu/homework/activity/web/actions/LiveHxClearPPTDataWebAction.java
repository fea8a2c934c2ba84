/*
 * Clears the stored handwriting for one slide page of the current live room. The storage key comes
 * from PPTTraceUtil.traceKey, built from the requested page index and the room's live id. The
 * value for that key is overwritten with an empty string, not removed. Only a LiveActivity host is
 * handled.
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

public class LiveHxClearPPTDataWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        LiveLogger.logDebug("onClearHandWriting: " + jsonObject);

        if (activity instanceof LiveActivity) {

            LiveActivity a = LiveActivity.class.cast(activity);
            LiveRoomParams lrp = a.getRoomParams();
            // A missing pageIndex defaults to 0, so the entry for page index 0 is cleared.
            int pageIndex = jsonObject.optInt("pageIndex");
            String key = PPTTraceUtil.traceKey(pageIndex, lrp.liveId);
            LiveLogger.logDebug("LiveHxClearPPTDataWebAction key [ " +  key + " ]");
            DataStorage.putString(key, "");

        }
    }

}
