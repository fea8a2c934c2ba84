package com.baidu.homework.livecommon.transition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/**
 * The entering and exit animation of a single picture (see TransitionHelper).
 */
public class PhotoTransition {

    private final Rect bounds;
    private View target;

    PhotoTransition(Intent intent) {
        this.bounds = intent.getParcelableExtra(ActivityTransition.EXTRA_BOUNDS);
    }

    public PhotoTransition into(View view) {
        this.target = view;
        return this;
    }

    public PhotoTransition start(Bundle savedInstanceState) {
        if (savedInstanceState == null && bounds != null && target != null) {
            TransitionHelper.enter(target, bounds);
        }
        return this;
    }

    public void exit(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, android.R.anim.fade_out);
    }
}
