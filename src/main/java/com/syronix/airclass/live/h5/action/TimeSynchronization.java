/*
 * Answers the page with how far the server clock is past a given start time, in whole seconds
 * after a 5000 offset. When startTime is missing or zero it answers with an error instead.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeSynchronization extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject data, JsCallback callback) throws JSONException {
        // startTime is read as a string; a value that is not a decimal number makes parseLong
        // throw out of onAction.
        Long startTime = Long.parseLong(data.optString("startTime", "0"));
        if (startTime == 0) {
            JSONObject backJson = new JSONObject();
            backJson.put("errMsg", "开始时间错误");
            callback.call(backJson);
        } else {
            Long serverTime = TimeUtils.getServerTime();
            Long timeInterval = serverTime - startTime;

            // server time 与开始时间的差值减去5秒，不足则记为0
            if (timeInterval - 5000 < 0) {
                timeInterval = 0L;
            } else {
                timeInterval = timeInterval - 5000;
            }

            JSONObject backJson = new JSONObject();
            backJson.put("timeDifference", timeInterval / 1000);
            LiveLogger.log("server time interval" + timeInterval / 1000);
            callback.call(backJson);
        }
    }
}
