package com.telvonia.flip.lib.plugin.video;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides the Lottie view when its animation ends. It is made INVISIBLE, so the view keeps
 * its layout space. A cancel leaves the view visible.
 */
class HideOnEndListener implements Animator.AnimatorListener {
   final VideoPresenter presenter;
   final LottieAnimationView view;

   HideOnEndListener (VideoPresenter presenter, LottieAnimationView view) {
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
