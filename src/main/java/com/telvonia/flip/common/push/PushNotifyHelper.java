/*
 * Turns push payload URLs into launch intents and shows them as system notifications. The show
 * methods read the payload's "url" and build the intent through createUrlIntent for web links or
 * createAppUrlIntent for app routes. They then pass it to postNotification and log the display.
 * PushNotifyClickActivity reuses the same two builders when a notification is tapped, and both
 * builders stamp the intent with the message id, a push type and the origin. Notification sound is
 * throttled through a timestamp kept in PreferenceStore and shared by every posted notification.
 */
package com.telvonia.flip.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.DeepLinkHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.preference.ImMessagePreference;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.receiver.NotificationDismissReceiver;
import com.telvonia.flip.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifyHelper {

    /**
     * Throws JSONException when data has no url. The show event is logged even when
     * postNotification drops the notification because content or the intent is null.
     */
    public static void showUrlNotification(Context context, String title, String content, JSONObject data, String mid, String from)
            throws JSONException {
        if (context == null) return;

        String url = data.getString("url");
        postNotification(context, title, content, createUrlIntent(context, url, mid, from), 1, R.id.message_url_message_id, 1);

        logPushEvent("URL_NOTIFY_SHOW", url, mid, from);
    }


    /**
     * Filters by route. The ask tab is shown only while the app is in the background, and the IM
     * route also needs the IM notification preference on. Any other route always shows. Each case
     * uses its own request code and notification id, so a new notification replaces only the
     * previous one of the same kind.
     */
    public static void showRouteNotification(Context context, String title, String content, JSONObject data, String mid, String from)
            throws JSONException {
        if (context == null) return;
        String url = data.getString("url");
        Intent intent = createAppUrlIntent(context, url, mid, from);
        if (intent != null) {
            if ("app://homework/ask/tab".equals(url)) {
                if (!BaseApplication.isAppInForground()) {
                    logPushEvent("APP_URL_PUSH_SHOW", url, mid, from);
                    postNotification(context, title, content, intent, 3, R.id.message_notice_id, 2);
                }
            } else if (
                    "app://homework/message/im".equals(url)) {
                if (!BaseApplication.isAppInForground() && PreferenceUtil.getBoolean(ImMessagePreference.IS_RECEIVE_IM_SESSION_MESSAGE_NOTIFICATION)) {
                    logPushEvent("APP_URL_PUSH_SHOW", url, mid, from);
                    postNotification(context, title, content, intent, 4, R.id.message_im_session_id, 2);
                }
            } else {
                logPushEvent("APP_URL_PUSH_SHOW", url, mid, from);
                postNotification(context, title, content, intent, 2, R.id.message_app_url_id, 2);
            }
        }
    }

    /**
     * url must be non-null. Course detail links become a native course intent, with courseId
     * passed through parseIntSafe: "detailview?courseId=42" gives 42, while a missing or
     * non-numeric id gives 0. Other links try DeepLinkHelper first and fall back to a web page. On
     * the course branch the result stays null if the url cannot be parsed.
     */
    public static Intent createUrlIntent(Context context, String url, String mid, String from) {
        Intent intent = null;
        // Course detail links open the native course page
        if (url.contains("http://www.coursesite.example/course/course/detailview")) {
            Uri uri = parseUriSafe(url);
            if (uri != null) {
                String courseId = uri.getQueryParameter("courseId");
                String lastFrom = uri.getQueryParameter("lastFrom");
                String fr = uri.getQueryParameter("fr");
                intent = CourseDetailActivity.createIntent(context, parseIntSafe(courseId), fr, lastFrom, "");
            }
        } else {
            intent = DeepLinkHelper.createIntent(context, url);
            if (intent == null) {
                Uri uri = parseUriSafe(url);
                if (uri != null) {
                    String hideBar = uri.getQueryParameter("hideBar");
                    // Only hideBar=1 hides the title bar; an absent or other value opens the
                    // standard web page.
                    if (!TextUtils.isEmpty(hideBar) && "1".equals(hideBar)) {
                        intent = WebActivity.createNoTitleBarIntent(context, url);
                    } else {
                        intent = WebActivity.createIntent(context, url);
                    }
                } else {
                    intent = WebActivity.createIntent(context, url);
                }
            }
        }
        if (intent != null) {
            putPushExtras(intent, mid, 1, from);
        }
        return intent;
    }

    /**
     * The ask-tab route reopens the init screen, and every other route goes to DeepLinkHelper. A
     * null result is returned as is, and callers then skip the launch.
     */
    public static Intent createAppUrlIntent(Context context, String url, String mid, String from) {
        Intent intent;
        if ("app://homework/ask/tab".equals(url)) {
            intent = InitActivity.createIntent(context);
        } else {
            intent = DeepLinkHelper.resolveIntent(context, url, from);
        }
        if (intent != null) {
            putPushExtras(intent, mid, 2, from);
        }
        return intent;
    }

    /**
     * Push type 1 marks web-link intents and 2 marks app-route intents. setFlags replaces any
     * flags the builders set with FLAG_ACTIVITY_NEW_TASK alone, which Android requires when an
     * activity is started from a non-activity context.
     */
    static private void putPushExtras(Intent intent, String mid, int type, String from) {
        intent.putExtra("INPUT_FROM_PUSH_MID", mid);
        intent.putExtra("INPUT_FROM_PUSH_TYPE", type);
        intent.putExtra("INPUT_FROM_PUSH_FROM", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Returns 0 for null, non-numeric or out-of-range text: "42" gives 42, while "abc" and
     * "3000000000" give 0.
     */
    public static int parseIntSafe(String s) {
        int result = 0;

        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {}

        return result;
    }

    /**
     * Returns null instead of throwing when Uri.parse fails, so callers can fall back to a plain
     * web intent.
     */
    public static Uri parseUriSafe(String s) {
        Uri result = null;
        try {
            result = Uri.parse(s);
        } catch (Exception e) {}

        return result;
    }

    /**
     * mid is concatenated with an empty string, so a null id is sent as the text "null".
     */
    public static void logPushEvent(String event, String url, String mid, String from) {
        StatManager.sendEventParams(event,
                "url", url,
                "mid", "" + mid,
                "from", from,
                "device", android.os.Build.MODEL);
    }

    /**
     * Reading Build.DISPLAY is wrapped to catch Error and falls back to empty. os_type is sent as
     * the ordinal of the OS type enum, so reordering that enum changes the reported values.
     */
    public static void logMessageReceived(String messageId, int type, String pushFrom) {

        String display = null;
        try {
            display = android.os.Build.DISPLAY;
        } catch (Error e) {
            display = "";
        }

        StatManager.sendEventParams("MSG_RECV",
                "type", String.valueOf(type),
                "mid", messageId,
                "push_from", pushFrom,
                "os_type", String.valueOf(OsTypeUtil.getOsType().ordinal()),
                "os_manufacturer", android.os.Build.MANUFACTURER,
                "os_model", android.os.Build.MODEL,
                "os_display", display);
    }

    /**
     * Does nothing when content or intent is null. FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing PendingIntent with the same request code and a matching intent, and FLAG_ONE_SHOT
     * lets it fire only once. The delete intent reports dismissals with dismissCode, and posting
     * with an id already shown replaces that notification.
     */
    private static void postNotification(Context context, String title, String content, Intent intent, int requestCode, int notificationId, int dismissCode) {
        if (content == null || intent == null) {
            return;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent deletePendingIntent = NotificationDismissReceiver.createDismissIntent(context, dismissCode);

        Uri soundUri = getNotificationSound(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setLights(Color.argb(0, 0, 255, 0), 1000, 1000)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePendingIntent);

        if (soundUri != null) builder.setSound(soundUri);

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    // Ringtone plays only if enabled and at most once every 3 seconds
    private static Uri getNotificationSound(Context context) {
        Uri soundUri = null;
        if (PreferenceStore.getBoolean(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE)) {
            long lastNotificationTime = PreferenceStore.getLong(MessagePreference.LAST_NOTIFICATION_TIME);
            long now = System.currentTimeMillis();
            // Example: last sound at 10,000 ms and now 12,500 ms gives a gap of 2,500, so no sound
            // plays and the stored time stays. At 13,001 ms the gap is 3,001, so the sound plays
            // and the time is reset. Silent notifications never extend the wait, because the time
            // updates only when a sound plays.
            if (now - lastNotificationTime > 3000) {
                PreferenceStore.putLong(MessagePreference.LAST_NOTIFICATION_TIME, System.currentTimeMillis());
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_notify_sound);
            }
        }
        return soundUri;
    }
}
