package com.baidu.homework.livecommon.transition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

/**
 * Starts an activity from a view: the view's place on screen goes with the intent, so the new
 * screen can grow its picture out of it (see HomeworkPageAdapter).
 */
public class ActivityTransition {

    static final String EXTRA_BOUNDS = "transition_bounds";

    private final Activity activity;
    private Rect bounds;

    private ActivityTransition(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransition with(Activity activity) {
        return new ActivityTransition(activity);
    }

    public ActivityTransition fromView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return this;
    }

    public void start(Intent intent) {
        if (bounds != null) {
            intent.putExtra(EXTRA_BOUNDS, bounds);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
