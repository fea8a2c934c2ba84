/*
 * Pointer modes that decide where CropImageView routes touches.
 */
package com.baidu.homework.common.photo.simplecrop;

enum TouchState {
	TOUCH_STATE_UNKNOWN,
	TOUCH_STATE_IDLE,
	TOUCH_STATE_DRAG,
	TOUCH_STATE_ZOOM
}
