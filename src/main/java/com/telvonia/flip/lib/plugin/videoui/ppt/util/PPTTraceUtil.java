/*
 * Builds handwriting storage keys of the form ppt-liveId-page; for example, liveId 42 and page 3
 * give "ppt-42-3". On leaving the room, clearTrace overwrites these keys with empty strings and
 * logs how long that took.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt.util;

import com.baidu.homework.common.utils.StringUtils;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.common.datastorage.DataStorage;

public class PPTTraceUtil {
    public static String traceKey(int s, int liveId) {
        return "ppt" + "-" + liveId + "-" + s;
    }
    public static void clearTrace(int liveId) {
        long time = System.currentTimeMillis();
        LiveLogger.logDebug("退出教室，开始清楚笔迹信息");
        // Only pages 0 to 199 are reset. Values stored under higher page numbers are left as they
        // are.
        for (int i = 0; i < 200; i++) {
            String key = traceKey(i, liveId);
            if (!StringUtils.isEmpty(key)) {
                //清空该页笔迹
                DataStorage.putString(key, "");
            }
        }
        LiveLogger.logDebug("退出教室，清楚笔迹信息完成" + "  time [ " + (System.currentTimeMillis() - time) + "]");
    }
}
