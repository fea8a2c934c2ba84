/*
 * On each SMS provider change, finds recent matching messages, reads the first 4 to 6 digit run
 * from the body, passes that code to every listener of the manager, and stores the message id. A
 * message counts as recent and matching when it is unread, dated within the last minute, contains
 * the given text, and has an id above the last handled one. Storing the id keeps the same message
 * from being reported again.
 */
package com.baidu.homework.common.utils;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.baidu.homework.activity.user.UserPreference;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SmsContentObserver extends ContentObserver {

    final SmsCodeManager manager;

    public SmsContentObserver(SmsCodeManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        long lastsmsid = PreferenceStore.getLong(UserPreference.VERIFY_SMS_ID);
        ContentResolver resolver = manager.context.getContentResolver();
        Cursor smsCursor = null;
        try {
            // Sorted newest first, so the loop stops at the most recent message that holds a code.
            smsCursor = resolver.query(SmsCodeManager.smsUri, new String[] { "_id", "date", "body" }, " read = 0 AND date > ? AND body LIKE ? AND _id > ?",
                    new String[] { String.valueOf(System.currentTimeMillis() - 60 * 1000), "%一课%", "" + lastsmsid }, "_id desc");
            if (smsCursor == null) {
                return;
            }
            while (smsCursor.moveToNext()) {

                // Falls back to the current time when the date column cannot be parsed.
                long date = System.currentTimeMillis();

                try {
                    date = Long.parseLong(smsCursor.getString(smsCursor.getColumnIndex("date")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String body = smsCursor.getString(smsCursor.getColumnIndex("body"));

                // The match is greedy, so a body holding 1234567 yields 123456, while a body with
                // only three digits in a row matches nothing and the loop moves on.
                Pattern p = Pattern.compile("(\\d{4,6})"); // 匹配4到6个数字（验证码）
                Matcher matcher = p.matcher(body);

                if (matcher.find()) {
                    String result = matcher.group(1);

                    for (SmsCodeListener listener : manager.listeners) {
                        listener.onCodeReceived(result, date);
                    }

                    // Only a message that yielded a code advances the stored id.
                    long id = Long.parseLong(smsCursor.getString(smsCursor.getColumnIndex("_id")));

                    PreferenceStore.putLong(UserPreference.VERIFY_SMS_ID, id);

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (smsCursor != null) {
                try {
                    smsCursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
