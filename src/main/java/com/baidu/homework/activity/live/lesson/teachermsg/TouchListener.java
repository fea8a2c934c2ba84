/*
 * Main touch handler for the TouchImageView. Every event goes to the scale detector and the
 * gesture detector first; then, only in NONE, DRAG or FLING mode, down, move and up events drive
 * panning. The matrix is applied to the view on every event. After that, the user's own touch
 * listener and the matrix listener are called. The listener always returns true, so it consumes
 * every event.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

	final TouchImageView view;

	TouchListener(final TouchImageView view) {
		this.view = view;
	}

	private PointF lastTouch = new PointF();

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detectors run before the mode check, so a pinch (ZOOM) or a double-tap animation
		// (ANIMATE_ZOOM) can switch modes and block the pan code below for this same event.
		view.scaleDetector.onTouchEvent(event);
		view.gestureDetector.onTouchEvent(event);
		PointF curr = new PointF(event.getX(), event.getY());
		if (view.state == TouchMode.NONE || view.state == TouchMode.DRAG || view.state == TouchMode.FLING) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					lastTouch.set(curr);
					// Touching down stops any running fling and starts a drag from this point.
					if (view.fling != null) view.fling.cancelFling();
					TouchImageView.setTouchMode(view, TouchMode.DRAG);
					break;

				case MotionEvent.ACTION_MOVE:
					if (view.state == TouchMode.DRAG) {
						float deltaX = curr.x - lastTouch.x;
						float deltaY = curr.y - lastTouch.y;
						// The raw finger delta passes through getFixedDragDelta, together with the
						// view size and image size on each axis, before it is applied.
						float fixTransX = view.getFixedDragDelta(deltaX, view.viewWidth, view.getImageWidth());
						float fixTransY = view.getFixedDragDelta(deltaY, view.viewHeight, view.getImageHeight());
						view.matrix.postTranslate(fixTransX, fixTransY);
						view.fixTranslation();
						// lastTouch is updated only after the move is applied, so the next delta
						// is measured from this event.
						lastTouch.set(curr.x, curr.y);
					}
					break;

				case MotionEvent.ACTION_UP:
				// Lifting any finger, including a secondary pointer, ends the drag.
				case MotionEvent.ACTION_POINTER_UP:
					TouchImageView.setTouchMode(view, TouchMode.NONE);
					break;
			}
		}

		view.setImageMatrix(view.matrix);

		// User-defined OnTouchListener
		if (view.userTouchListener != null) view.userTouchListener.onTouch(v, event);

		// Notify the matrix listener that the image may have moved
		if (view.matrixChangedListener != null) view.matrixChangedListener.onMatrixChanged();

		// indicate event was handled
		return true;
	}
}
