package com.baidu.homework.activity.live.lesson.teachermsg;

/**
 * Interface definition for a callback to be invoked when the internal Matrix has changed for
 * this TouchImageView.
 */
public interface OnMatrixChangedListener {
	/**
	 * Callback for when the Matrix displaying the Drawable has changed. This could be because
	 * the user has zoomed, dragged or flung the image.
	 */
	public void onMatrixChanged();
}
