package com.baidu.homework.livecommon.transition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/**
 * Grows the target view out of the place the picture had on the screen before, on first entry
 * only, and fades the screen out on exit.
 */
public class TransitionHelper {

    private final Rect bounds;
    private View target;

    TransitionHelper(Intent intent) {
        this.bounds = intent.getParcelableExtra(ActivityTransition.EXTRA_BOUNDS);
    }

    public TransitionHelper to(View view) {
        this.target = view;
        return this;
    }

    public TransitionHelper start(Bundle savedInstanceState) {
        if (savedInstanceState == null && bounds != null && target != null) {
            enter(target, bounds);
        }
        return this;
    }

    static void enter(final View view, final Rect from) {
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.setPivotX(0);
                view.setPivotY(0);
                view.setScaleX(from.width() / (float) view.getWidth());
                view.setScaleY(from.height() / (float) view.getHeight());
                view.setTranslationX(from.left - location[0]);
                view.setTranslationY(from.top - location[1]);
                view.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
            }
        });
    }

    public void exit(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, android.R.anim.fade_out);
    }
}
