package com.telvonia.flip.lib.plugin.video;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides the Lottie view on animation end with View.INVISIBLE, keeping its space. A
 * cancel does not hide it.
 */
class HideOnEndListener2 implements Animator.AnimatorListener {
   final VideoPresenter presenter;
   final LottieAnimationView view;

   HideOnEndListener2 (VideoPresenter presenter, LottieAnimationView view) {
      this.presenter = presenter;
      this.view = view;
   }

   @Override
   public void onAnimationCancel (Animator animation) {}

   @Override
   public void onAnimationEnd (Animator animation) {
      this.view.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onAnimationRepeat (Animator animation) {}

   @Override
   public void onAnimationStart (Animator animation) {}
}
