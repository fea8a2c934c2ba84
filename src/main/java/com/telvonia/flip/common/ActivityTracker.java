package com.telvonia.flip.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the home screen last resumed.
 */
public class ActivityTracker {
    static WeakReference<Activity> resumed;

    public static void onResume(Activity activity) {
        resumed = new WeakReference<Activity>(activity);
    }
}
