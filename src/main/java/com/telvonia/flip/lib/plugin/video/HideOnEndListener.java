package com.telvonia.flip.lib.plugin.video;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides the Lottie view when its animation ends. The value 4 is View.INVISIBLE, so the view keeps
 * its layout space. A cancel leaves the view visible.
 */
class HideOnEndListener implements Animator.AnimatorListener {
   final VideoPresenter presenter;
   final LottieAnimationView view;

   HideOnEndListener (VideoPresenter paramVideoPresenter, LottieAnimationView paramLottieAnimationView) {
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
