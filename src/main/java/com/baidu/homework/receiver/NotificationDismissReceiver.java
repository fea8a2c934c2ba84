/*
 * Records a tracking event when a notification is swiped away. It uses the dismiss PendingIntent
 * from createDismissIntent, which carries the notification type as an extra.
 */
package com.baidu.homework.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.stat.StatManager;

/**
 * 通知滑走统计
 */

public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type extra is reported as -1.
        StatManager.trackEventWithTag("NOTIFICATION_DISMISS",
                String.valueOf(intent.getIntExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", -1)));
    }

    public static PendingIntent createDismissIntent(Context context, int type) {
        Intent intent = new Intent(context, NotificationDismissReceiver.class);
        intent.setAction("com.syronix.airclass.action.NOTIFICATION_DISMISS");
        intent.putExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", type);
        // The type doubles as the request code, so each type gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when a type repeats.
        return PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
