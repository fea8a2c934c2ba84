package com.baidu.crabsdk;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Stand-in for the Baidu CrabSDK crash reporter (not served by any registry): it writes the page
 * changes and touches it is told of to logcat (tag "CrabSDK") and reports nothing.
 */
public class CrabSDK {

    private static final String TAG = "CrabSDK";

    public static void onResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void behaviorRecordEvent(MotionEvent event, Activity activity) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "touch " + activity.getClass().getSimpleName() + " " + event.getX() + "," + event.getY());
        }
    }

    public static void urlRecordEvent(MotionEvent event, Activity activity) {
    }
}
