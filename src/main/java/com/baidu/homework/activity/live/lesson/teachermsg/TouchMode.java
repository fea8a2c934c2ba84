package com.baidu.homework.activity.live.lesson.teachermsg;

/**
 * An enumeration of the touch modes of TouchImageView.
 *
 */
enum TouchMode {
	/**
	 * Not in the process of a touch gesture
	 */
	NONE,

	/**
	 * Touch mode while panning
	 */
	DRAG,

	/**
	 * Touch mode while pinch zooming
	 */
	ZOOM,

	/**
	 * Touch mode while a fling is running.
	 */
	FLING,

	/**
	 * Touch mode while animating a double tap zoom.
	 */
	ANIMATE_ZOOM
}
