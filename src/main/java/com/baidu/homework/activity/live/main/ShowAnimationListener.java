/*
 * Runs the second stage of a FloatingAdView user dismissal. When the first shrink ends, the
 * container shrinks to nothing and fades out over 500ms. Meanwhile it moves right by the screen
 * width less 80dp and down by the screen height less 88dp, and then HideAnimationListener removes
 * it.
 */
package com.baidu.homework.activity.live.main;

import android.animation.Animator;

import com.baidu.homework.common.ui.screen.ScreenUtils;

class ShowAnimationListener implements Animator.AnimatorListener {
    final FloatingAdView adView;

    ShowAnimationListener(FloatingAdView floatingAdView) {
        adView = floatingAdView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adView.adContainer.animate().setListener(new HideAnimationListener(this)).setDuration(500).scaleX(0.0f).scaleY(0.0f).alpha(0).translationX(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80)).translationY(ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(88)).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
