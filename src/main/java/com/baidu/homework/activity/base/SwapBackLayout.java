/*
 * Container that turns a rightward drag from the left side into a back press. It registers itself
 * as the swipe listener of its base layout. updateSwipe decides when a drag counts as a swipe, and
 * onSwiped notifies the listener and calls onBackPressed on the host Activity. maxTouchX is raised
 * in trackTouch and zeroed in resetState, so dragging back far enough cancels a swipe.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.common.ui.widget.SwipeDismissLayout;
import com.baidu.homework.common.ui.widget.SwipeDismissListener;

public class SwapBackLayout extends SwipeDismissLayout implements SwipeDismissListener {

	private OnSwapBackListener listener;

	/**
	 * The first touch must land within this fraction of the width from the left edge; 0.5 means
	 * the left half.
	 */
	protected float swipeThreshold = 0.5f;

	public SwapBackLayout(Context context) {
		super(context);
		init(context);
	}

	public SwapBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private int maxTouchX;
	private boolean enabled = true;

	private void init(Context context) {
		setSwipeDismissListener(this);
	}

	@Override
	public void onSwiped(SwipeDismissLayout view) {
		if (!enabled) {
			return;
		}
		if (listener != null) {
			listener.onDone();
		}
		Context context = getContext();
		if (context != null && context instanceof Activity) {
			((Activity) context).onBackPressed();
		}
	}

	// 从左侧区域横向拖动超过阈值时进入滑动状态，回拖超过两倍 touch slop 时取消
	@Override
	protected void updateSwipe(MotionEvent event) {
		float deltaX = (event.getRawX() - downX);
		float deltaY = (event.getRawY() - downY);
		velocityTracker.addMovement(event);
		velocityTracker.computeCurrentVelocity(1000);
		if (!swiping && deltaX > (getWidth() * minSwipeRatio)
				&& downX <= (getWidth() * swipeThreshold)
				&& Math.abs(deltaY) < Math.abs(deltaX)) {
			swiping = true;
		}

		// For example, with touchSlop 8 px, reaching x = 300 and then moving below x = 284 cancels
		// the swipe.
		if (maxTouchX - event.getX() > 2 * touchSlop) {
			swiping = false;
		}
	}

	@Override
	protected void trackTouch(MotionEvent event) {
		super.trackTouch(event);
		maxTouchX = Math.max(maxTouchX, (int) event.getX());
	}

	@Override
	protected void resetState() {
		super.resetState();
		maxTouchX = 0;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The flag is kept in step with the base's swipe switch so that interception and dismissal
		// are both blocked while it is off.
		this.enabled = enabled;
		setSwipeEnabled(this.enabled);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) && this.enabled;
	}

}
