/*
 * Animates a fling of the image inside a TouchImageView. The constructor puts the view in FLING
 * mode, reads the current translation from its matrix and starts a FlingScroller whose bounds keep
 * the image edges from passing the view edges. Each run moves the matrix by the scroller's change
 * since the last frame and reposts itself while the scroller is still moving. lastX and lastY hold
 * the previous scroller position, so each frame applies only a difference. cancelFling forces the
 * scroller to stop and resets the mode to NONE.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {

	final TouchImageView view;

	FlingScroller scroller;
	int lastX;
	int lastY;

	FlingRunnable(final TouchImageView view, int velocityX, int velocityY) {
		this.view = view;
		TouchImageView.setTouchMode(view, TouchMode.FLING);
		scroller = new FlingScroller(view, view.context);
		view.matrix.getValues(view.matrixValues);

		int startX = (int) view.matrixValues[Matrix.MTRANS_X];
		int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
		int minX, maxX, minY, maxY;

		// An image wider than the view may move from viewWidth - imageWidth (right edges aligned)
		// up to 0 (left edges aligned); a view 400 wide and an image 1000 wide give -600..0.
		// Otherwise min and max both equal the start, so there is no horizontal motion.
		if (view.getImageWidth() > view.viewWidth) {
			minX = view.viewWidth - (int) view.getImageWidth();
			maxX = 0;

		} else {
			maxX = startX;
			minX = startX;
		}

		if (view.getImageHeight() > view.viewHeight) {
			minY = view.viewHeight - (int) view.getImageHeight();
			maxY = 0;

		} else {
			maxY = startY;
			minY = startY;
		}

		scroller.fling(startX, startY, velocityX, velocityY, minX,
				maxX, minY, maxY);

		lastX = startX;
		lastY = startY;
	}

	public void cancelFling() {
		if (scroller != null) {
			TouchImageView.setTouchMode(view, TouchMode.NONE);
			scroller.forceFinished(true);
		}
	}

	@Override
	public void run() {
		// The listener is told on every frame, including the one that finds the scroller already
		// finished.
		if (view.matrixChangedListener != null) view.matrixChangedListener.onMatrixChanged();
		// The scroller reference is dropped when it finishes, so a later cancelFling skips its
		// body because of the null check.
		if (scroller.isFinished()) {
			scroller = null;
			return;
		}

		if (scroller.computeScrollOffset()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			// Only the step since the last frame is applied, because fixTranslation may have
			// shifted the matrix away from the scroller's absolute position.
			int transX = newX - lastX;
			int transY = newY - lastY;
			lastX = newX;
			lastY = newY;
			view.matrix.postTranslate(transX, transY);
			view.fixTranslation();
			view.setImageMatrix(view.matrix);
			// The runnable reposts itself only while computeScrollOffset reports that motion
			// continues.
			TouchImageView.postRunnable(view, this);
		}
	}

}
