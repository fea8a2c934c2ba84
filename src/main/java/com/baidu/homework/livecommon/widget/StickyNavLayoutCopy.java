/*
 * A RelativeLayout whose content scrolls vertically between offset 0, where the top view is fully
 * shown, and stickyHeight, where the top view is scrolled away and the tabs and pager fill the
 * layout. onMeasure computes stickyHeight and sizes the pager to match. onInterceptTouchEvent uses
 * the drag direction and scrollState to decide whether to take a drag away from the pager.
 * onTouchEvent then moves the content with the finger and, on release, starts a 300 ms Scroller
 * animation that computeScroll drives frame by frame. scrollTo clamps every offset and updates
 * scrollState, which both touch methods read; the static stickyEnabled flag is shared by every
 * instance.
 */
package com.baidu.homework.livecommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework_livecommon.R;

public class StickyNavLayoutCopy extends RelativeLayout {

	/**
	 * Shared by all instances; it is read only in the pull-down branch that needs both
	 * checkPending and the AirClass app.
	 */
	public static boolean stickyEnabled = true;
	/**
	 * Set only by scrollTo: 0 when scrolled by exactly stickyHeight, 1 at offset 0, and 2 anywhere
	 * in between.
	 */
	private int scrollState = 1;// 0 top, 1 bottom, 2 middle
	/**
	 * Set to 0 after a downward drag and 1 after an upward one, then reset to -1 on release; it
	 * chooses where the release animation settles.
	 */
	private int scrollDirection = -1;
	/**
	 * Added to stickyHeight on the next measure.
	 */
	private int extraOffset = 0;
	private boolean stickyActive = true;
	private View topView;
	int stickyHeight;
	private View tabsView;
	private View pagerView;
	private Scroller scroller;
	private int touchSlop;
	private float lastTouchY;
	private boolean isScrolling;
	/**
	 * When true, the first global layout scrolls by stickyHeight, so the layout opens with the top
	 * view scrolled away.
	 */
	boolean scrollOnLayout;
	ScrollChangeListener scrollListener;

	public void setStickyActive(boolean stickyActive) {
		this.stickyActive = stickyActive;
		if (stickyActive) {
			topView.setVisibility(View.VISIBLE);
		} else {
			topView.setVisibility(View.GONE);
			// The 44dp top padding stays in place if the top view is made visible again, because
			// that branch does not reset it.
			setPadding(0, DisplayUtils.dpToPx(44.0F), 0, 0);
		}
	}

	public void setScrollListener(ScrollChangeListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public StickyNavLayoutCopy(Context context) {
		super(context);
		init(context);
	}

	public StickyNavLayoutCopy(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StickyNavLayoutCopy(Context context, AttributeSet attrs,
	                           int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(21)
	public StickyNavLayoutCopy(Context context, AttributeSet attrs,
	                           int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getStickyHeight() {
		return stickyHeight;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topView = findViewById(R.id.id_stickynavlayout_topview);
		tabsView = findViewById(R.id.tabs);
		pagerView = findViewById(R.id.pager);

		// Runs only once: the listener removes itself after the first layout, when stickyHeight
		// has already been measured.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						if (scrollOnLayout) {
							scrollBy(0, stickyHeight);
						}
						getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});

	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			// Each animation frame goes through the clamping scrollTo and then requests another
			// frame.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			isScrolling = true;
		} else {
			isScrolling = false;
		}
		// At either end the flag is forced to true, which lets onInterceptTouchEvent pass
		// ACTION_UP and ACTION_CANCEL on to the children.
		if (scrollState == 0 || scrollState == 1) {
			isScrolling = true;
		}
	}

	public static void setStickyEnabled(boolean enabled) {
		StickyNavLayoutCopy.stickyEnabled = enabled;
	}

	/**
	 * The list below reports whether it is scrolled to its top: only then may a pull-down open the top view.
	 */
	public static void setListAtTop(boolean listAtTop) {
		setStickyEnabled(listAtTop);
	}

	public boolean checkPending = false;

	public void setCheckPending(boolean checkPending) {
		this.checkPending = checkPending;
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a 200px top view placed at top 0 with an extraOffset of 20 gives a
		// stickyHeight of 220.
		stickyHeight = topView.getMeasuredHeight() + topView.getTop()
				+ extraOffset;

		if (stickyActive) {
			super.onMeasure(widthMeasureSpec, stickyHeight + heightMeasureSpec);
			ViewGroup.LayoutParams layoutParams = pagerView.getLayoutParams();

			if (tabsView != null) {
				// The pager height plus the tabs height plus stickyHeight equals the measured
				// height, so once the content is scrolled by stickyHeight the tabs and pager
				// exactly fill the view.
				layoutParams.height = getMeasuredHeight()
						- tabsView.getMeasuredHeight()
						- stickyHeight;

			} else {
				layoutParams.height = getMeasuredHeight() - stickyHeight;
			}

		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!stickyActive) {
			return super.dispatchTouchEvent(ev);
		}
		final int action = ev.getAction();
		final float y = ev.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Recording the press here, before the children see it, means the first move is
				// compared with the real press position.
				lastTouchY = y;
				break;
		}
		return super.dispatchTouchEvent(ev);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!stickyActive) {
			return false;
		}
		final int action = ev.getAction();
		final float y = ev.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				isScrolling = true;
				lastTouchY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				final float dy = y - lastTouchY;
				final float yDiff = Math.abs(dy);
				// Drags no longer than the touch slop stay with the children.
				if (yDiff > touchSlop) {

					if (dy > 0 && getScrollY() == stickyHeight) {
						if (checkPending && LiveCommon.isAirClassApp()) {
							if (stickyEnabled) {
								// Each interception sends the pager a copy of the event marked as
								// cancelled, so that it drops its own gesture. Returning true
								// sends the rest of the drag to onTouchEvent.
								MotionEvent motionEvent = MotionEvent.obtain(ev);
								motionEvent.setAction(MotionEvent.ACTION_CANCEL);
								pagerView.dispatchTouchEvent(motionEvent);
								return true;
							}
						} else if (scrollState == 0) {
							MotionEvent motionEvent = MotionEvent.obtain(ev);
							motionEvent.setAction(MotionEvent.ACTION_CANCEL); // 动作已被取消
							pagerView.dispatchTouchEvent(motionEvent);
							return true;
						}
						if (scrollState == 1) {
							return false;
						}
						if (scrollState == 2) {// 0 top, 1 bottom, 2 middle
							MotionEvent motionEvent = MotionEvent.obtain(ev);
							motionEvent.setAction(MotionEvent.ACTION_CANCEL); // 动作已被取消
							pagerView.dispatchTouchEvent(motionEvent);
							return true;
						}
					}

					// An upward drag is taken unless the view is already collapsed (state 0); in
					// that state the pager keeps scrolling.
					if (dy < 0) {   //向上滑动
						if (scrollState == 0) {
							return false;
						}
						if (scrollState == 1) {

							MotionEvent motionEvent = MotionEvent.obtain(ev);
							motionEvent.setAction(MotionEvent.ACTION_CANCEL); // 动作已被取消
							pagerView.dispatchTouchEvent(motionEvent);
							return true;
						}
						if (scrollState == 2) {
							MotionEvent motionEvent = MotionEvent.obtain(ev);
							motionEvent.setAction(MotionEvent.ACTION_CANCEL);
							pagerView.dispatchTouchEvent(motionEvent);
							return true;
						}
					}
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// isScrolling is false mid-way, as set by scrollTo or by a move in onTouchEvent,
				// and in that case the release is intercepted.
				if (isScrolling) {
					return false;
				}
				return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!stickyActive) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		float y = ev.getY();

		boolean handled = true;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = y;
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = y - lastTouchY;
				isScrolling = false;
				if (dy > 0) {
					scrollDirection = 0;
				}
				if (dy < 0) {
					scrollDirection = 1;
				}
				// The content moves opposite to the finger: a 30px drag down scrolls by -30, and
				// scrollTo clamps the result.
				scrollBy(0, (int) -dy);
				if (scrollState == 0 && scrollDirection == 1) {
					// Once an end is reached in the drag's direction, the event is sent again as a
					// fresh down, so interception decides again who owns the gesture.
					ev.setAction(MotionEvent.ACTION_DOWN);
					dispatchTouchEvent(ev);
				}
				if (scrollState == 1 && scrollDirection == 0) {
					ev.setAction(MotionEvent.ACTION_DOWN);
					dispatchTouchEvent(ev);
				}
				lastTouchY = y;
				break;
			case MotionEvent.ACTION_UP:
				dy = y - lastTouchY;
				// A downward drag animates back to 0. An upward drag animates by +stickyHeight,
				// which scrollTo clamps; for example, from 100 with stickyHeight 220 the target of
				// 320 is clamped to 220.
				if (scrollDirection == 0) {
					scroller.startScroll(getScrollX(), getScrollY(), 0,
							-getScrollY(), 300);
				}
				if (scrollDirection == 1) {
					scroller.startScroll(getScrollX(), getScrollY(), 0,
							stickyHeight, 300);
				}
				invalidate();
				scrollDirection = -1;
				break;
		}
		// handled is always true at this point, so the result comes from super.onTouchEvent.
		if (handled) {
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Offsets of 10 or less snap to 0 and offsets above stickyHeight snap to it: with
		// stickyHeight 220, 8 becomes 0 and 250 becomes 220.
		if (y <= 10) y = 0;
		if (y >= stickyHeight) {
			y = stickyHeight;
		}
		// An unchanged offset skips the scroll, but the state below is still recomputed.
		if (y != getScrollY()) {
			super.scrollTo(x, y);
		}
		if (getScrollY() == stickyHeight) {
			scrollState = 0;
		}
		if (getScrollY() == 0) {
			scrollState = 1;
		}

		if (getScrollY() > 0 && getScrollY() < stickyHeight) {
			isScrolling = false;
			scrollState = 2;
		}
	}

	public void setExtraOffset(int extraOffset) {
		this.extraOffset = extraOffset;
	}

}
