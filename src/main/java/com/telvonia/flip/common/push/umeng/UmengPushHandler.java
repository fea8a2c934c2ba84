/*
 * Takes push messages from the Umeng SDK, both notification and custom kinds, and handles their
 * custom JSON payload on the main thread. handleUmengMessage reads type, mid, title, content and
 * data, logs the receipt through PushNotifyHelper, then shows a URL notification for type 1 or a
 * route notification for type 2. A message whose mid is empty is reported as a stat event and
 * shows nothing. Any exception is printed and swallowed.
 */
package com.telvonia.flip.common.push.umeng;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.stat.StatManager;
import com.telvonia.flip.common.push.PushNotifyHelper;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengPushHandler extends UmengMessageHandler {

    public static CommonLogger logger = CommonLogger.forTag("UmengPush");

    /**
     * Bound to the main looper, so handling runs on the UI thread whatever thread the SDK calls
     * back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void dealWithNotificationMessage(final Context context, final UMessage message) {
        logger.info("PushMessageHandler dealWithNotificationMessage:" + message.getRaw().toString());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the custom field is parsed; the raw message is only logged.
                handleUmengMessage(context, message.custom);
            }
        });
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage message) {
        logger.info("PushMessageHandler dealWithCustomMessage:" + message.getRaw().toString());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleUmengMessage(context, message.custom);
            }
        });
    }

    public static void handleUmengMessage(Context context, String message) {
        try {
            JSONObject obj = new JSONObject(message);
            int type = obj.getInt("type");
            // The mid is optional here and defaults to empty, which sends the message to the stat
            // branch below.
            String messageId = obj.optString("mid", "");
            String title = obj.getString("title");
            String content = obj.getString("content");
            JSONObject dataObj = obj.getJSONObject("data");

            // Receipt is logged before the mid check, so messages that show nothing are still
            // recorded.
            PushNotifyHelper.logMessageReceived(messageId, type, "umeng");

            if (!TextUtils.isEmpty(messageId)) {
                // Any type other than 1 or 2 shows nothing.
                switch (type) {
                    case 1:
                        PushNotifyHelper.showUrlNotification(context, title, content, dataObj, messageId, "umeng");
                        break;
                    case 2:
                        PushNotifyHelper.showRouteNotification(context, title, content, dataObj, messageId, "umeng");
                        break;
                }
            } else {
                StatManager.trackEvent("UMENG_PUSH_MID_EMPTY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
