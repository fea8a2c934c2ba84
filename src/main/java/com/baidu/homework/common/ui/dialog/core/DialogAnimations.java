/*
 * Plays a dialog's entrance animation: the content view fades from half opacity to full while it
 * scales up from half size, overshoots slightly and settles at full size, over 300 ms.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class DialogAnimations {

    public static void animateEntrance(final View view) {
        // Posted so the animation starts after the UI thread finishes its current work, such as
        // applying the dialog's remaining settings.
        view.post(new Runnable() {
            @Override
            public void run() {
                PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 0.97f, 0.94f, 1f);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 0.97f, 0.94f, 1f);
                ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, scaleXHolder, scaleYHolder)
                    .setDuration(300)
                    .start();
            }
        });
    }
}
