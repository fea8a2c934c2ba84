/*
 * Animates the view's scale from startScale to endScale in 20 equal steps, each posting a new
 * instance on the view's main handler. Each step scales about the crop-box center and then calls
 * limitMatrix, so the crop box stays covered. gestureLocked stays true until the 20th step. focusX
 * and focusY are passed on from step to step but take no part in scaling.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.graphics.Matrix;

class ZoomAnimation implements Runnable {
	final CropImageView view;
	private int step;
	private float endScale;
	private float startScale;
	private float focusY;
	private float focusX;
	public ZoomAnimation(CropImageView view,
			float startScale, float endScale, float focusX,
			float focusY) {
		this(view, startScale, endScale, 0, focusX, focusY);
	}

	public ZoomAnimation(CropImageView view,
			float startScale, float endScale, int step, float focusX,
			float focusY) {
		this.view = view;
		this.startScale = startScale;
		this.endScale = endScale;
		this.step = step;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	@Override
	public void run() {
		view.gestureLocked = true;
		++step;
		// Example: 1 to 3 gives 0.1 per step, so step 5 targets 1.5; dividing by the current scale
		// makes postScale land on that target.
		float addedScale = (endScale - startScale) / 20f;
		float newScale = addedScale * step + startScale;
		view.matrix.getValues(view.matrixValues);
		float oldScale = view.matrixValues[Matrix.MSCALE_X];
		view.matrix.postScale(newScale / oldScale, newScale / oldScale,
				view.cropRect.left + view.cropRect.width()/2,  
				view.cropRect.top + view.cropRect.height()/2);
		view.limitMatrix();

		if (step < 20) {
			view.handler.post(new ZoomAnimation(view, startScale, endScale, step,
					focusX, focusY));
		} else {
			view.gestureLocked = false;
		}
	}
}
