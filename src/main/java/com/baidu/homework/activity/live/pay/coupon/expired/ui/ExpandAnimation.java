/*
 * Animates a view's height from startHeight to endHeight over the owning ExpandableTextView's
 * animationDuration. On each frame it sets the text's max height to match and raises the text's
 * alpha from animAlpha toward 1.
 */
package com.baidu.homework.activity.live.pay.coupon.expired.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	private final View target;
	private final int startHeight;
	private final int endHeight;
	final ExpandableTextView textView;

	public ExpandAnimation(ExpandableTextView view, View target, int startHeight, int endHeight) {

		this.target = target;
		this.textView = view;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		setDuration(view.animationDuration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {

		int newHeight = (int) (interpolatedTime * (endHeight - startHeight) + startHeight); // 逐帧刷新高度
		// The text's max height leaves out paddingOffset, the space below the text. For start 200,
		// end 400 and interpolatedTime 0.5, newHeight is 300 and, with an offset of 40, the text
		// may use 260.
		textView.contentText.setMaxHeight(newHeight - textView.paddingOffset);

		// 文字渐显
		if (Float.compare(textView.animAlpha, 1) != 0) {
			// The alpha step is skipped when animAlpha is already 1. For 0.7 at interpolatedTime
			// 0.5 the alpha is 0.7 + 0.3 × 0.5 = 0.85.
			ExpandableTextView.setViewAlpha(textView.contentText, (textView.animAlpha + (1 - textView.animAlpha) * interpolatedTime));
		}

		// Writes the height straight into the layout params and asks for a new layout on every
		// frame.
		target.getLayoutParams().height = newHeight;
		target.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		// Returning true tells the framework this animation changes the view's bounds.
		return true;
	}
}
