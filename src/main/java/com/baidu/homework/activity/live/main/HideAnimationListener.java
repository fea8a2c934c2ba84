/*
 * Ends a user dismissal of FloatingAdView by removing its root view from the parent when the final
 * shrink ends or is cancelled, so the overlay is not left behind in either case. It reaches the ad
 * view through the ShowAnimationListener that created it.
 */
package com.baidu.homework.activity.live.main;

import android.animation.Animator;

class HideAnimationListener implements Animator.AnimatorListener {
    final ShowAnimationListener outer;

    HideAnimationListener(ShowAnimationListener showAnimationListener) {
        outer =showAnimationListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        outer.adView.parentLayout.removeView(outer.adView.rootView);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        outer.adView.parentLayout.removeView(outer.adView.rootView);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
