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

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The click is handled on a posted task, and the activity finishes itself only after dispatch
     * has run.
     */
    @Override public void onMessage(final Intent intent) {
        super.onMessage(intent);
        final String stringExtra = intent.getStringExtra("body");
        UmengPushHandler.logger.log("PushNotifyClickActivity onMessage :" + stringExtra);
        TaskExecutor.post(new PriorityTask() {
            @Override public void execute() {
                // A click that arrives while the activity is already finishing is dropped and
                // never dispatched.
                if (!isFinishing()) {
                    dispatchPushClick(PushNotifyClickActivity.this, stringExtra);
                    finish();
                }
            }
        });
    }

    /**
     * Expects {"body":{"custom":"<json text>"}}, where custom holds type, mid and data. Bad JSON
     * or a missing type or data throws and is swallowed, so nothing opens.
     */
    public static void dispatchPushClick(Context context, String str) {
        JSONObject optJSONObject;
        String optString;
        JSONObject jSONObject;
        try {
            optJSONObject = new JSONObject(str).optJSONObject("body");
            if (optJSONObject == null) {
                return;
            }
            optString = optJSONObject.optString("custom");
            if (optString == null) {
                return;
            }
            jSONObject = new JSONObject(optString);
            int i = jSONObject.getInt("type");
            String optString2 = jSONObject.optString("mid", "");
            // A missing data key throws here, before the mid check below is reached.
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            // When mid is empty, only the event is tracked and no page is opened.
            if (TextUtils.isEmpty(optString2)) {
                StatManager.trackEvent("UMENG_PUSH_MID_EMPTY");
                return;
            }
            // 1: plain URL push, 2: in-app route push
            switch (i) {
                case 1:
                    openUrlPush(context, jSONObject2, optString2, "airclass");
                    break;
                case 2:
                    openAppUrlPush(context, jSONObject2, optString2, "airclass");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrlPush(final Context context, JSONObject jSONObject, final String str, final String str2) {
        final String optString = jSONObject.optString("url");
        // Opening is posted to the main looper, and an empty url does nothing.
        if (!TextUtils.isEmpty(optString)) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                Intent createUrlIntent = PushNotifyHelper.createUrlIntent(context, optString, str, str2);
                if (createUrlIntent != null) {
                    context.startActivity(createUrlIntent);
                }
            }
        });
    }

    public static void openAppUrlPush(final Context context, JSONObject jSONObject, final String str, final String str2) {
        final String optString = jSONObject.optString("url");
        if (!TextUtils.isEmpty(optString)) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                Intent createAppUrlIntent = PushNotifyHelper.createAppUrlIntent(context, optString, str, str2);
                if (createAppUrlIntent != null) {
                    context.startActivity(createAppUrlIntent);
                }
            }
        });
    }

}
