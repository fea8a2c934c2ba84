package com.baidu.homework.livecommon.photo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the background visible as its fade-in starts, since it was left hidden for the transition.
 * The end and repeat events need no handling.
 */
class BitmapDecodeTask$1 implements Animation.AnimationListener {

	final BitmapDecodeTask task;
	final PhotoShowActivity activity;

	BitmapDecodeTask$1(BitmapDecodeTask bitmapdecodetask, PhotoShowActivity photoshowactivity) {

		task = bitmapdecodetask;
		activity = photoshowactivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.background.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
