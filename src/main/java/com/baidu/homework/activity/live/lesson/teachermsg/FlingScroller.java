/*
 * Gives a single fling API over Scroller on API levels below 9 and OverScroller on newer ones. The
 * constructor picks one once, by the legacy flag, and every method forwards to that instance.
 * FlingRunnable drives it: it calls fling once, then computeScrollOffset and getCurrX/getCurrY
 * each frame, and isFinished or forceFinished to stop. Only the scroller that matches legacy is
 * created; the other field stays null for the life of the object.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Implements fling scrolling using OverScroller if available and
 * only Scroller on older devices.
 */
@TargetApi(9)
class FlingScroller {

	final TouchImageView view;

	/**
	 * When true, only scroller is set; when false, only overScroller is set.
	 */
	boolean legacy;
	Scroller scroller;
	OverScroller overScroller;

	public FlingScroller(final TouchImageView view, final Context context) {
		this.view = view;
		if (Build.VERSION.SDK_INT < 9) {
			legacy = true;
			scroller = new Scroller(context);
		} else {
			legacy = false;
			overScroller = new OverScroller(context);
		}
	}

	/**
	 * @see android.widget.OverScroller
	 */
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		if (legacy)
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		else
			overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	/**
	 * @see android.widget.OverScroller
	 */
	public void forceFinished(boolean finished) {
		if (legacy)
			scroller.forceFinished(finished);
		else
			overScroller.forceFinished(finished);
	}

	/**
	 * @see android.widget.OverScroller
	 */
	public boolean isFinished() {
		if (legacy)
			return scroller.isFinished();
		return overScroller.isFinished();
	}

	public boolean computeScrollOffset() {
		// The initial true is always replaced by the result of whichever scroller is in use.
		boolean sc = true;
		if (legacy)
			sc = scroller.computeScrollOffset();
		else {
			sc = overScroller.computeScrollOffset();
		}
		return sc;
	}

	/**
	 * @see android.widget.OverScroller
	 */
	public int getCurrX() {
		if (legacy)
			return scroller.getCurrX();
		return overScroller.getCurrX();
	}

	/**
	 * @see android.widget.OverScroller
	 */
	public int getCurrY() {
		if (legacy)
			return scroller.getCurrY();
		return overScroller.getCurrY();
	}
}
