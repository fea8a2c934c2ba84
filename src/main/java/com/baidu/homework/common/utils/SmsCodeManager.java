/*
 * Watches the SMS content provider for changes and passes extracted verification codes to
 * registered listeners. The manager holds the application context, the listener list and at most
 * one observer. The observer reads the context and listeners on each change and calls back every
 * listener.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SmsCodeManager {

    List<SmsCodeListener> listeners = new ArrayList<SmsCodeListener>();
    private SmsContentObserver observer;

    Context context;
    public static Uri smsUri = Uri.parse("content://sms/");

    public SmsCodeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(SmsCodeListener listener) {
        listeners.add(listener);
    }

    public synchronized void registerObserver() {
        // Drops any earlier observer first, so repeated calls never leave two registered at once.
        unregisterObserver();
        try {
            observer = new SmsContentObserver(SmsCodeManager.this, new Handler());
            context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
        } catch (Exception e) {
        }
    }

    public synchronized void unregisterObserver() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
