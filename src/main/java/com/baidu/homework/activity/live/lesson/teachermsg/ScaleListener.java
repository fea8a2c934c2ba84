/*
 * Handles pinch zoom. onScaleBegin switches the view to ZOOM. Each onScale applies the detector's
 * incremental factor around the pinch focus, with stretching past the limits allowed, and notifies
 * the matrix listener. onScaleEnd resets the mode to NONE; if the zoom overshot a limit, it
 * animates back to that limit around the view centre.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView view;

	ScaleListener(final TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		TouchImageView.setTouchMode(view, TouchMode.ZOOM);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// The scale factor is relative to the previous event, not to the gesture start, so zoomTo
		// multiplies it into the current zoom.
		TouchImageView.zoomTo(view, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
		if (view.matrixChangedListener != null) view.matrixChangedListener.onMatrixChanged();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		TouchImageView.setTouchMode(view, TouchMode.NONE);
		float scale;

		boolean animateToZoomBoundary = false;
		// With maxScale 3 a final zoom of 3.4 animates to 3, and with minScale 1 a zoom of 0.8
		// animates to 1; any zoom within bounds stays put with no animation.
		if (view.currentZoom > view.maxScale) {
			scale = view.maxScale;
			animateToZoomBoundary = true;

		} else if (view.currentZoom < view.minScale) {
			scale = view.minScale;
			animateToZoomBoundary = true;

		} else {
			scale = view.currentZoom;
		}

		if (animateToZoomBoundary) {
			ZoomAnimator runnable = new ZoomAnimator(view, scale, view.viewWidth / 2, view.viewHeight / 2, true);
			TouchImageView.postRunnable(view, runnable);
		}
	}
}
