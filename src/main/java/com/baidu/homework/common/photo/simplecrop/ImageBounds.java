/*
 * Holds the drawable's own rectangle and that rectangle mapped through an image matrix, so
 * CropImageView can read the displayed edges and size. setImageSize must run first, and
 * updateMappedRect after each matrix change, because the mapped rect does not follow the matrix by
 * itself.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ImageBounds {
	private RectF originalRect;
	private RectF mappedRect;

	public void setImageSize(Matrix matrix, int width, int height) {
		originalRect = new RectF(0, 0, width, height);
		mappedRect = new RectF();
		updateMappedRect(matrix);
	}

	public void updateMappedRect(Matrix matrix) {
		matrix.mapRect(mappedRect, originalRect);
	}

	public float getMappedLeft() {
		return mappedRect.left;
	}

	public float getMappedRight() {
		return mappedRect.right;
	}

	public float getMappedWidth() {
		return mappedRect.width();
	}

	public float getMappedTop() {
		return mappedRect.top;
	}

	public float getMappedBottom() {
		return mappedRect.bottom;
	}

	public float getMappedHeight() {
		return mappedRect.height();
	}

	public float getOriginalWidth() {
		// The original rect starts at 0,0, so right and bottom equal width and height.
		return originalRect.right;
	}

	public float getOriginalHeight() {
		return originalRect.bottom;
	}
}
