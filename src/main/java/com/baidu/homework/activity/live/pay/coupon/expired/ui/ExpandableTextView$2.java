package com.baidu.homework.activity.live.pay.coupon.expired.ui;

/**
 * Runs after the folded measure: keeps the space below the text, which the expand animation
 * leaves free of text.
 */
class ExpandableTextView$2 implements Runnable {
	final ExpandableTextView view;

	ExpandableTextView$2(ExpandableTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.paddingOffset = view.getHeight() - view.contentText.getHeight();
	}
}
