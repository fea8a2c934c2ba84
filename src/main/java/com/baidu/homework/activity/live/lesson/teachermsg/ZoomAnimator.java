/*
 * Animates a zoom from the current zoom to a target over 500 ms on an accelerate-decelerate curve.
 * At the same time it slides the focused bitmap point from its starting screen position to the
 * view centre. The constructor sets ANIMATE_ZOOM and converts the touch focus into bitmap
 * coordinates. Each run computes the eased fraction, applies the relative zoom, re-pins the focus
 * point, corrects the translation, applies the matrix and notifies the listener. It reposts until
 * the fraction reaches 1, then returns to NONE.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

	final TouchImageView view;

	private float startZoom;
	private float targetZoom;
	private boolean stretchImageToSuper;
	private PointF startPoint;
	private PointF endPoint;
	/**
	 * focusX and focusY are in bitmap coordinates, so they stay on the same image pixel while the
	 * scale changes.
	 */
	private float focusX;
	private float focusY;
	private AccelerateDecelerateInterpolator interpolator;
	private long startTime;

	ZoomAnimator(final TouchImageView view, final float targetZoom, final float focusX, final float focusY,
	             final boolean stretchImageToSuper) {
		this.view = view;

		interpolator = new AccelerateDecelerateInterpolator();

		TouchImageView.setTouchMode(view, TouchMode.ANIMATE_ZOOM);
		startTime = System.currentTimeMillis();
		startZoom = view.currentZoom;
		this.targetZoom = targetZoom;
		this.stretchImageToSuper = stretchImageToSuper;
		PointF bitmapPoint = TouchImageView.getFocusPoint(view, focusX, focusY, false);
		this.focusX = bitmapPoint.x;
		this.focusY = bitmapPoint.y;
		startPoint = view.bitmapToTouchPoint(this.focusX, this.focusY);
		// The focused point always ends at the view centre.
		endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
	}

	@Override
	public void run() {
		float t = getInterpolatedTime();
		double deltaScale = getCurrentZoom(t);
		TouchImageView.zoomTo(view, deltaScale, focusX, focusY, stretchImageToSuper);
		translateImage(t);
		view.fixScaleTranslation();
		view.setImageMatrix(view.matrix);
		if (view.matrixChangedListener != null) view.matrixChangedListener.onMatrixChanged();
		if (t < 1f) {
			TouchImageView.postRunnable(view, this);
		} else {
			TouchImageView.setTouchMode(view, TouchMode.NONE);
		}
	}

	private void translateImage(float t) {
		// The focus point's screen position moves linearly from start to end. With start
		// (100,200), end (200,300) and t 0.5 it targets (150,250); the matrix then shifts by the
		// gap between that target and where the point currently lands.
		float deltaX = startPoint.x + (endPoint.x - startPoint.x) * t;
		float deltaY = startPoint.y + (endPoint.y - startPoint.y) * t;
		PointF curr = view.bitmapToTouchPoint(focusX, focusY);
		view.matrix.postTranslate(deltaX - curr.x, deltaY - curr.y);
	}

	private float getInterpolatedTime() {
		// Elapsed time in milliseconds
		float elapsed = (float) (System.currentTimeMillis() - startTime);

		// Compute the percentage of the animation that has elapsed
		float t = Math.min(1f, elapsed / 500.0F);

		t = interpolator.getInterpolation(t);
		return t;
	}

	private double getCurrentZoom(float t) {
		// This frame's absolute zoom is divided by the current zoom because zoomTo multiplies.
		// Start 1, target 3 and t 0.5 give 2; with the current zoom at 1.5 the factor is about
		// 1.333.
		double zoom = startZoom + t * (targetZoom - startZoom);
		return zoom / view.currentZoom;
	}
}
