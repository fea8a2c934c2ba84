/*
 * Handles a tap on a push notification delivered through the Umeng SDK and routes it to the
 * matching screen. onMessage takes the raw payload from the intent's "body" extra and posts
 * dispatchPushClick as a task. That method unwraps the nested JSON and, by the numeric type, hands
 * the data to openUrlPush or openAppUrlPush, which build the intent with PushNotifyHelper and
 * start it on the main thread. The activity finishes itself once dispatch has run.
 */
package com.telvonia.flip.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.task.PriorityTask;
import com.baidu.homework.common.task.TaskExecutor;
import com.telvonia.flip.common.push.umeng.UmengPushHandler;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class PushNotifyClickActivity extends UmengNotifyClickActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onMessage(final Intent intent) {
        super.onMessage(intent);
        final String message = intent.getStringExtra("body");
        UmengPushHandler.logger.log("PushNotifyClickActivity onMessage :" + message);
        TaskExecutor.post(new PriorityTask() {
            @Override public void execute() {
                // The task runs later, so the activity may already be closing; in that case
                // nothing is dispatched and finish is not called again.
                if (!isFinishing()) {
                    dispatchPushClick(PushNotifyClickActivity.this, message);
                    finish();
                }
            }
        });
    }

    /**
     * Expects JSON whose "body" object holds a "custom" string, itself JSON with an int "type", a
     * "mid" and a "data" object. A missing type or data, or unparsable text, throws into the
     * catch, so nothing opens.
     */
    public static void dispatchPushClick(Context context, String message) {
        JSONObject body;
        String custom;
        JSONObject customJson;
        try {
            body = new JSONObject(message).optJSONObject("body");
            if (body == null) {
                return;
            }
            custom = body.optString("custom");
            if (custom == null) {
                return;
            }
            // A missing custom key gives an empty string from optString, which fails to parse here
            // and lands in the catch.
            customJson = new JSONObject(custom);
            int type = customJson.getInt("type");
            String mid = customJson.optString("mid", "");
            JSONObject data = customJson.getJSONObject("data");
            // This check runs only after data is read, so a payload without data fails in the
            // catch before this event can be tracked.
            if (TextUtils.isEmpty(mid)) {
                StatManager.trackEvent("UMENG_PUSH_MID_EMPTY");
                return;
            }
            // 1: plain URL push, 2: in-app route push
            switch (type) {
                // Both routes tag the launch with "airclass" as its origin; any type other than 1
                // or 2 is ignored.
                case 1:
                    openUrlPush(context, data, mid, "airclass");
                    break;
                case 2:
                    openAppUrlPush(context, data, mid, "airclass");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or absent url does nothing. Otherwise the intent is built and started on the main
     * looper, and a null intent from the helper is skipped.
     */
    public static void openUrlPush(final Context context, JSONObject data, final String mid, final String from) {
        final String url = data.optString("url");
        if (!TextUtils.isEmpty(url)) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                Intent intent = PushNotifyHelper.createUrlIntent(context, url, mid, from);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Same flow as openUrlPush, but the url is resolved as an in-app route instead of a web link.
     */
    public static void openAppUrlPush(final Context context, JSONObject data, final String mid, final String from) {
        final String url = data.optString("url");
        if (!TextUtils.isEmpty(url)) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                Intent intent = PushNotifyHelper.createAppUrlIntent(context, url, mid, from);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

}
