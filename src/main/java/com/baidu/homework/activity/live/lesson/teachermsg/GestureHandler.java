/*
 * Turns GestureDetector callbacks into actions on the TouchImageView. Single-tap confirmation and
 * double-tap events go to the view's doubleTapListener when one is set; without one, a single tap
 * performs a click. A fling replaces any running FlingRunnable. A double tap while no gesture is
 * active posts a ZoomAnimator that toggles between the minimum and maximum scale.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {

	final TouchImageView view;

	GestureHandler(final TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.doubleTapListener != null) {
			return view.doubleTapListener.onSingleTapConfirmed(e);
		}
		return view.performClick();
	}

	@Override
	public void onLongPress(MotionEvent e) {
		view.performLongClick();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                       float velocityY) {
		// The previous fling is stopped first, so two runnables never move the matrix at once.
		if (view.fling != null) view.fling.cancelFling();
		view.fling = new FlingRunnable(view, (int) velocityX, (int) velocityY);
		TouchImageView.postRunnable(view, view.fling);
		// SimpleOnGestureListener returns false here, so the fling is reported as not consumed.
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;
		if (view.doubleTapListener != null) {
			consumed = view.doubleTapListener.onDoubleTap(e);
		}
		if (view.state == TouchMode.NONE) {
			// Only an exact match with minScale zooms in to maxScale; any other zoom, such as 1.5
			// with min 1 and max 3, zooms back to minScale.
			float targetZoom = (view.currentZoom == view.minScale) ? view.maxScale : view.minScale;
			ZoomAnimator zoomAnimator = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
			TouchImageView.postRunnable(view, zoomAnimator);
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		if (view.doubleTapListener != null) {
			return view.doubleTapListener.onDoubleTapEvent(e);
		}
		return false;
	}
}
