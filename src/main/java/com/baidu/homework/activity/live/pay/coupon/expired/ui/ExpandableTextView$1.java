package com.baidu.homework.activity.live.pay.coupon.expired.ui;

import android.view.animation.Animation;

/**
 * Fades the text in while the view expands or folds, and reports the new state when it ends.
 */
class ExpandableTextView$1 implements Animation.AnimationListener {
	final ExpandableTextView view;

	ExpandableTextView$1(ExpandableTextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		ExpandableTextView.setViewAlpha(view.contentText, view.animAlpha);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.animating = false;
		if (view.stateListener != null) {
			view.stateListener.onStateChanged(view.contentText, !view.collapsed);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
