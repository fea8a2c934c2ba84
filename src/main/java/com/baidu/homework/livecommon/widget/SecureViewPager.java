/*
 * A ViewPager that catches any Exception thrown while dispatching touches, saving or restoring
 * state, or drawing, and prints its stack trace instead of letting it propagate.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SecureViewPager extends ViewPager {
	public SecureViewPager(Context context) {
		super(context);
	}
	public SecureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a caught exception the event is reported as consumed.
		return true;
	}
	@Override
	public Parcelable onSaveInstanceState() {
		try {
			return super.onSaveInstanceState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a caught exception no pager state is saved.
		return null;
	}
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		try {
			super.onRestoreInstanceState(state);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
	    try {
            // After a caught exception the rest of this frame is not drawn.
            super.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
