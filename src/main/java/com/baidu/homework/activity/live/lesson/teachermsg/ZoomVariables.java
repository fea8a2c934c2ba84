/*
 * Plain mutable holder that groups a zoom scale, a focus point and an ImageView ScaleType with the
 * TouchImageView they belong to; it has no logic of its own.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.widget.ImageView;

/**
 * Holds the zoom scale, focus point and scale type.
 */
class ZoomVariables {

	final TouchImageView owner;

	public float scale;
	public float focusX;
	public float focusY;
	public ImageView.ScaleType scaleType;

	public ZoomVariables(final TouchImageView owner, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
		this.owner = owner;
		this.scale = scale;
		this.focusX = focusX;
		this.focusY = focusY;
		this.scaleType = scaleType;
	}
}
