package com.telvonia.flip.lib.plugin.video;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides the Lottie view on animation end with View.INVISIBLE, the value 4, keeping its space. A
 * cancel does not hide it.
 */
class HideOnEndListener2 implements Animator.AnimatorListener {
   final VideoPresenter presenter;
   final LottieAnimationView view;

   HideOnEndListener2 (VideoPresenter paramVideoPresenter, LottieAnimationView paramLottieAnimationView) {
      this.presenter = paramVideoPresenter;
      this.view = paramLottieAnimationView;
   }

   @Override
   public void onAnimationCancel (Animator paramAnimator) {}

   @Override
   public void onAnimationEnd (Animator paramAnimator) {
      this.view.setVisibility(4);
   }

   @Override
   public void onAnimationRepeat (Animator paramAnimator) {}

   @Override
   public void onAnimationStart (Animator paramAnimator) {}
}
