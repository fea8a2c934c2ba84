/*
 * Records custom log entries into the shared LogCatRecorder queue and sends timing events for
 * network calls, page loads and cold boot through StatManager. logCustom turns a tag, a type and
 * flat key/value strings into a LogCatModel. The four timing methods measure elapsed time from a
 * caller-supplied start and send it under a fixed event name. Each timing method catches its own
 * exceptions and only logs them, so a failed report never reaches the caller.
 */
package com.baidu.homework.livecommon.logreport;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logreport.logcat.LogCatRecorder;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

import java.util.HashMap;
import java.util.Map;

public class LiveStatLogger {

    /**
     * Fallbacks for an empty tag or type in logCustom; an empty value with an empty fallback makes
     * the call return early.
     */
    private static String defaultType, defaultTag;

    /**
     * The most recent model built by logCustom, kept after it is handed to the recorder.
     */
    private static LogCatModel lastModel = null;

    public static void logCustom(String tag, String type, String... data) {
        // && binds tighter than ||, so this reads (no tag and no default tag) or (no type and no
        // default type); a queued model therefore always carries both a tag and a type.
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(defaultTag) || TextUtils.isEmpty(type) && TextUtils.isEmpty(defaultType)) {
            return;
        }
        if (TextUtils.isEmpty(tag) && !TextUtils.isEmpty(defaultTag)) {
            tag = defaultTag;
        }
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(defaultType)) {
            type = defaultType;
        }
        lastModel = new LogCatModel(tag, type);
        if (data != null && data.length > 0) {
            try {
                HashMap<String, String> mapParam = new HashMap<>();
                // Reads data as alternating key, value pairs: ("a","1","b","2") gives {a=1, b=2},
                // and a repeated key keeps its later value. With an odd count the last read of
                // data[i + 1] runs past the end, the catch below swallows the exception, and
                // setData is skipped.
                for (int i = 0; i < data.length; ) {
                    mapParam.put(data[i], data[i + 1]);
                    i = i + 2;
                }
                lastModel.setData(mapParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Queued even when building the data map failed, in which case the model has no data.
        LogCatRecorder.getInstance().addLog(lastModel);
    }

    public static void logNetError(String type, Exception e, long startTime) {
        try {
            if (!TextUtils.isEmpty(type) && e != null) {
                String errorInfo = Log.getStackTraceString(e);
                long endTime = TimeUtils.getCurrentTime();
                // Nothing is sent when type is empty or e is null. Elapsed time is the absolute
                // difference, so a start of 1000 and an end of 1450 give "450", and a start after
                // the end still yields a positive value.
                StatManager.trackEventWithParams("LIVE_NET_ERROR_INFO_LOG",
                        "uid", "" + LiveCommon.getInstance().getServerTime(), "apiName", type, "errorInfo", errorInfo,
                        "startTime", "" + startTime,
                        "endTime", "" + endTime,
                        "times", "" + Math.abs(endTime - startTime));
            }
        } catch (Exception ex) {
            com.baidu.homework.livecommon.log.LiveLogger.log("接口打点异常....e: " + Log.getStackTraceString(ex));
        }

    }

    public static void logNetResponse(String type, Exception e, long startTime) {
        try {
            if (!TextUtils.isEmpty(type)) {
                long endTime = TimeUtils.getCurrentTime();
                // status is 0 when e is null and 1 otherwise, with the stack trace as error; type
                // and error both pass through StringUtils.format before sending.
                StatManager.trackEventWithParams("LIVE_NET_RESPONSE_INFO_LOG",
                        "appid", AppContext.getUid(),
                        "uid", "" + LiveCommon.getInstance().getServerTime(), "apiName", StringUtils.format(type),
                        "status", (e == null ? 0 : 1) + "",
                        "error", StringUtils.format(e == null ? "" : Log.getStackTraceString(e)),
                        "startTime", "" + startTime,
                        "endTime", "" + endTime,
                        "times", "" + Math.abs(endTime - startTime));
            }
        } catch (Exception ex) {
            com.baidu.homework.livecommon.log.LiveLogger.log("接口打点异常....e: " + Log.getStackTraceString(ex));
        }
    }

    public static void logPageLoad(String type, String error, long startTime) {
        try {
            if (!TextUtils.isEmpty(type)) {
                long endTime = TimeUtils.getCurrentTime();
                // A null error marks success (status 0, empty error string); any non-null error,
                // even an empty one, gives status 1.
                StatManager.trackEventWithParams("LIVE_PAGE_LOAD_STATUS_LOG",
                        "appid", AppContext.getUid(),
                        "uid", "" + LiveCommon.getInstance().getServerTime(), "pageName", StringUtils.format(type),
                        "status", (error == null ? 0 : 1) + "",
                        "error", StringUtils.format(error == null ? "" : error),
                        "startTime", "" + startTime,
                        "endTime", "" + endTime,
                        "times", "" + Math.abs(endTime - startTime));
            }
        } catch (Exception e) {

            com.baidu.homework.livecommon.log.LiveLogger.log("页面启动打点异常....e: " + Log.getStackTraceString(e));
        }

    }

    public static void logColdBoot(long startTime) {
        try {
            // The end time comes from System.currentTimeMillis, so startTime must come from the
            // same clock for times to be meaningful.
            long endTime = System.currentTimeMillis();
            StatManager.trackEventWithParams("APP_COLD_BOOT_TIME_LOG",
                    "appid", AppContext.getUid(),
                    "uid", "" + LiveCommon.getInstance().getServerTime(),
                    "startTime", "" + startTime,
                    "endTime", "" + endTime,
                    "times", "" + Math.abs(endTime - startTime));
        } catch (Exception e) {
            com.baidu.homework.livecommon.log.LiveLogger.log("app启动打点异常....e: " + Log.getStackTraceString(e));
        }
    }
}
