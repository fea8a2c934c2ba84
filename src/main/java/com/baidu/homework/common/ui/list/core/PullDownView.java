/*
 * Implements a pull-to-refresh container: a header bar at child index 0 and a scrollable content
 * view at index 1, which is shifted down by the pull distance. Touch events pass through
 * dispatchTouchEvent into a GestureDetector, whose onScroll decides whether the content is at its
 * top and feeds half the finger movement into scrollBy. The shared fields scrollOffset (zero or
 * negative) and the integer state drive handleStateChange, handleRelease and updateViewState,
 * which show the bar and start or stop the icons. onLayout then places the bar and content from
 * scrollOffset. reset and scheduleReset close the bar after a refresh, keeping it open for at
 * least delayMillis after the pull began.
 */
package com.baidu.homework.common.ui.list.core;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.dradenor.lib.R;

import java.util.Date;

public class PullDownView extends FrameLayout implements
        GestureDetector.OnGestureListener,
        Animation.AnimationListener {
    /**
     * Bar height in pixels from the dimension resource; pulling at least this far arms a refresh,
     * and a refresh keeps the bar open at this height.
     */
    @SuppressWarnings("FieldCanBeLocal")
    protected int defaultBarHeight;
    protected View refreshUpContainer;

    protected ImageView pullDownIcon;
    protected View pullDownContainer;
    protected View refreshContent;
    public FrameLayout updateBar;

    protected ImageView refreshUpIcon;

    protected Animation rotateUpAnim;

    protected Animation rotateDownAnim;
    protected boolean animating;
    /**
     * Pull distance in pixels, kept at or below zero; -80 means the bar is 80 pixels tall and the
     * content is pushed 80 pixels down.
     */
    protected int scrollOffset;
    /**
     * State code: 1 idle, 2 pulling short of the bar height, 3 released short and closing, 4
     * pulled past the bar height, 5 released past it, 6 refreshing, 7 touched again while
     * refreshing.
     */
    protected int state = 1;
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected int barHeight;
    protected boolean touchEnabled = true;
    protected ScrollRunnable scroller = new ScrollRunnable(this);
    protected ResetListener refreshListener;
    protected ListStateListener flingListener;
    protected boolean alwaysShowIcon = true;
    /**
     * Time the current pull began, set on the move from state 1 to 2; zero after reset, so
     * scheduleReset then resets at once.
     */
    protected long lastPullTime = 0;
    protected LoadMoreListener pullListener;
    protected PullOffsetListener scrollListener;
    protected SwipeType swipeType = SwipeType.SWIPE_TYPE_IDLE;
    /**
     * Set to 1 when a pull crosses the bar height and to 2 when it falls back below; read in
     * onAnimationEnd.
     */
    private int resetState = 2;
    private Runnable pendingAction;
    /**
     * Minimum time in milliseconds between the start of a pull and a scheduled reset.
     */
    private long delayMillis = 1000;
    private GestureDetector gestureDetector;
    private boolean refreshEnabled = true;
    private boolean swipeHorizontalOnly = false;
    private Rect visibleRect = new Rect();
    private boolean compactMode;

    protected PullDownView(Context context) {
        super(context);
        initConfig();
        initViews();
    }

    protected PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
        initViews();
    }

    /**
     * compactMode must be set before initConfig and initViews, which read it to pick the smaller
     * bar height and layout; the other constructors leave it false.
     */
    protected PullDownView(Context context, boolean isCompactMode) {
        super(context);
        compactMode = isCompactMode;
        initConfig();
        initViews();
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    protected void setScrollListener(PullOffsetListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void initConfig() {
        if (compactMode) {
            defaultBarHeight = getResources().getDimensionPixelSize(R.dimen.common_listview_updatebar_height_1);
        } else {
            defaultBarHeight = getResources().getDimensionPixelSize(R.dimen.common_listview_updatebar_height);
        }
        // barHeight starts equal to defaultBarHeight; the pull threshold checks read
        // defaultBarHeight.
        barHeight = defaultBarHeight;
        setDrawingCacheEnabled(false);
        // The bar is laid out above or overlapping the content, so children are not clipped to
        // their bounds.
        setClipChildren(false);
        gestureDetector = new GestureDetector(getContext(), this);
        gestureDetector.setIsLongpressEnabled(true);
        ViewConfiguration.get(getContext());
    }

    /**
     * Index 1 because initViews adds updateBar first, at index 0, so the content view is the next
     * child.
     */
    protected View getContentView() {
        return getChildAt(1);
    }

    protected void setRefreshListener(ResetListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    protected void initViews() {
        rotateUpAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.common_listview_rotate_up);
        // Both rotate animations report to this view, so onAnimationEnd runs when either finishes.
        if (rotateUpAnim != null) {
            rotateUpAnim.setFillAfter(true);
            rotateUpAnim.setFillBefore(false);
            rotateUpAnim.setAnimationListener(this);
        }

        rotateDownAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.common_listview_rotate_down);
        if (rotateDownAnim != null) {
            rotateDownAnim.setFillAfter(true);
            rotateDownAnim.setFillBefore(false);
            rotateDownAnim.setAnimationListener(this);
        }

        if (compactMode) {
            updateBar = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.common_listview_vw_update_bar_1, null);
        } else {
            updateBar = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                    R.layout.common_listview_vw_update_bar, null);
        }
        refreshContent = updateBar.findViewById(R.id.common_listview_refresh_content_ll);

        // The bar starts hidden; updateViewState shows it once the state leaves 1.
        updateBar.setVisibility(GONE);
        addView(updateBar);
        pullDownContainer = refreshContent.findViewById(R.id.common_list_view_pull_down_container);
        pullDownIcon = (ImageView) pullDownContainer.findViewById(R.id.common_listview_refresh_pull_down_icon);

        // 刷新状态
        refreshUpContainer = updateBar.findViewById(R.id.common_listview_refresh_up_refresh_container);
        refreshUpIcon = (ImageView) updateBar.findViewById(R.id.common_listview_refresh_up_refresh_icon);

        // The backgrounds are animation drawables that setPullIconAnimating and
        // setRefreshIconAnimating cast to Animatable and start or stop.
        setIconBackground(refreshUpIcon, R.drawable.common_listview_refresh_anim);
        setIconBackground(pullDownIcon, R.drawable.common_listview_pull_down_anim);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touch handling disabled, events go straight to the children and no pull can start.
        if (!touchEnabled) {
            return dispatchToSuper(ev);
        }

        if (animating) { // disable touch event dispatch when animating
            return true;
        }

        // Each new gesture starts unclassified, so onScroll can decide its direction again.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeType = SwipeType.SWIPE_TYPE_IDLE;
        }

        // In horizontal-only mode a gesture classified as horizontal bypasses the gesture
        // detector, so it never moves the bar.
        if (swipeHorizontalOnly && swipeType != SwipeType.SWIPE_TYPE_IDLE) {
            if (swipeType == SwipeType.SWIPE_TYPE_HORIZONTAL) {
                return dispatchToSuper(ev);
            }
        }

        boolean consumed = gestureDetector.onTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
            // On release or cancel, handleRelease settles the bar; its result replaces whatever
            // the detector returned.
            case MotionEvent.ACTION_UP: // touch ended, handle release
                consumed = handleRelease();
                break;
        }

        // If the event is consumed by us, we should convert it into a cancel event
        if (state == 6 || state == 7) {
            updateViewState();
            return dispatchToSuper(ev);

        } else if ((consumed || state == 2 || state == 4 || state == 5 || state == 3) && getContentView().getTop() != 0) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
            dispatchToSuper(ev);
            updateViewState();
            return true;
        } else {
            updateViewState();
        }

        return dispatchToSuper(ev);
    }

    /**
     * An exception thrown by a child during dispatch is printed and the event is reported as not
     * handled instead of propagating.
     */
    protected boolean dispatchToSuper(MotionEvent ev) {
        boolean dispatched;
        try {
            dispatched = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            dispatched = false;
        }
        return dispatched;
    }

    @SuppressWarnings("UnusedDeclaration")
    protected boolean handleRelease() {
        boolean needPostEvent = true;

        // A zero offset means the bar is closed, so there is nothing to animate and the event is
        // not reported as consumed.
        if (scrollOffset >= 0) {
            // there is not padding of the operation bar, no need to process the scroller
            // just return false
            needPostEvent = false;
        } else {
            switch (state) {
                // Released at or past the bar height: the bar animates to its full height and the
                // state becomes 5; scrollBy then moves it to 6 and calls notifyRefresh.
                case 4:
                case 5:
                    state = 5;
                    animateToRefreshing();
                    break;
                case 2:
                case 3:
                    // Released short of the bar height: the state becomes 3 and the bar scrolls
                    // back to zero, where scrollBy returns the state to 1.
                    if (Math.abs(scrollOffset) < defaultBarHeight) {
                        state = 3;
                    }
                    animateClose();
                    break;
            }
        }
        return needPostEvent;
    }

    protected void animateToRefreshing() {
        // Scrolls by the distance that leaves exactly the bar height showing; with offset -150 and
        // bar height 100 it scrolls 50, ending at -100.
        scroller.smoothScroll(-scrollOffset - defaultBarHeight, 300);
    }

    protected void animateClose() {
        // Scrolls by the whole pull distance; offset -60 scrolls 60, ending at 0.
        scroller.smoothScroll(-scrollOffset, 300);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Each direction needs more than 50 pixels of travel and more than 50 of velocity on that
        // axis. Horizontal checks come first, so a diagonal fling that passes both counts as left
        // (onStart) or right (onStop). Only then do down (onResume) and up (onPause) count. False
        // is always returned, so a fling never consumes the event.
        if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 50) {
            if (flingListener != null) {
                flingListener.onStart();
            }
            return false;
        } else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 50) {
            if (flingListener != null) {
                flingListener.onStop();
            }
            return false;
        } else if (e2.getY() - e1.getY() > 50 && Math.abs(velocityY) > 50) {
            if (flingListener != null) {
                flingListener.onResume();
            }
            return false;
        } else if (e1.getY() - e2.getY() > 50 && Math.abs(velocityY) > 50) {
            if (flingListener != null) {
                flingListener.onPause();
            }
            return false;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        // In horizontal-only mode the first scroll of a gesture only classifies it by its larger
        // axis and is not applied to the bar.
        if (swipeHorizontalOnly && swipeType == SwipeType.SWIPE_TYPE_IDLE) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                swipeType = SwipeType.SWIPE_TYPE_HORIZONTAL;
            } else {
                swipeType = SwipeType.SWIPE_TYPE_VERTICAL;
            }
            return true;
        }

        boolean headScrolled;
        // GestureDetector distances are previous minus current position, so a negative value is a
        // finger moving down; halving it makes the bar move half as far as the finger, 40 pixels
        // of drag opening it 20.
        distanceY *= 0.5;
        View contentView = getContentView();

        if (contentView instanceof AdapterView<?>) {
            AdapterView<?> adapterView = (AdapterView<?>) contentView;
            // An empty list cannot be pulled, because there is no first child to test against the
            // top.
            if (adapterView == null || adapterView.getCount() == 0 || adapterView.getChildCount() == 0) {
                return false;
            }
            headScrolled = adapterView.getFirstVisiblePosition() == 0;
            if (headScrolled) {
                View view = adapterView.getChildAt(0);
                int topMargin = 0;
                if (view.getLayoutParams() instanceof MarginLayoutParams) {
                    topMargin = ((MarginLayoutParams) view.getLayoutParams()).topMargin;
                }
                // The list is at its top only when item 0 is first visible and its top edge, less
                // its top margin, sits at zero.
                headScrolled = view.getTop() - topMargin == 0;
            }
        } else if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0 ||
                    recyclerView.getChildCount() == 0) {
                return false;
            }
            // Uses the layout manager's first attached child; it counts as the top only when it is
            // adapter position 0 and its decorated bounds, margins included, start at zero.
            View firstView = recyclerView.getLayoutManager().getChildAt(0);
            if (recyclerView.getLayoutManager().getPosition(firstView) == 0) {
                recyclerView.getDecoratedBoundsWithMargins(firstView, visibleRect);
                headScrolled = visibleRect.top == 0;
            } else {
                headScrolled = false;
            }
        } else if (contentView instanceof ScrollView) {
            headScrolled = contentView.getScrollY() == 0;
        } else {
            // Any other content type never starts a pull.
            return false;
        }

        notifyScrollListener(distanceY);

        // Pulls when dragging down at the top, or whenever the bar is already open, so dragging up
        // while open closes it through scrollBy. onRefresh fires on each such scroll event and
        // onLoadMore on every other one.
        if (refreshEnabled && ((distanceY < 0 && headScrolled) || scrollOffset < 0)) { // push/pull down
            if (pullListener != null) {
                pullListener.onRefresh();
            }
            return scrollBy(distanceY, true);
        } else { // swipe up
            if (pullListener != null) {
                pullListener.onLoadMore();
            }
        }

        return false;
    }

    private void notifyScrollListener(float distanceY) {
        if (scrollListener != null) {
            scrollListener.onPull(distanceY);
        }
    }

    /**
     * dy is added to scrollOffset, clamped so it never goes above zero. onTouch marks moves from
     * the finger, which change state through handleStateChange; otherwise the state is advanced
     * directly here.
     */
    protected boolean scrollBy(float dy, boolean onTouch) {
        if (state == 6) {
            // While refreshing, further downward drags are absorbed without moving the bar; an
            // upward drag on touch moves to state 7 so the bar can be pushed closed.
            if (dy < 0) {
                // handle swipe down after release
                return true;
            } else if (onTouch) {
                state = 7;
            }
        }

        // In state 7 the bar cannot be dragged open past the bar height again.
        if (state == 7 && dy < 0 && -scrollOffset >= defaultBarHeight) {
            // Do nothing
        } else {
            // The int field takes the float by truncation toward zero: offset -10 plus dy -3.7
            // gives -13.
            scrollOffset += dy;

            if (scrollOffset > 0) {
                scrollOffset = 0;
            }

            if (onTouch) {
                // Layout is requested only when handleStateChange returns false; it returns true
                // for states 3, 5 and 6.
                if (!handleStateChange(onTouch)) {
                    requestLayout();
                }
            } else {
                // The first step after a release past the threshold starts the refresh and calls
                // notifyRefresh once; states 3, 6 and 7 go idle only when the offset reaches
                // exactly zero.
                if (state == 5) {
                    state = 6;
                    notifyRefresh();
                } else if (state == 6 && scrollOffset == 0) {
                    state = 1;
                } else if (state == 3 && scrollOffset == 0) {
                    state = 1;
                } else if (state == 7 && scrollOffset == 0) {
                    state = 1;
                }
                requestLayout();
            }
        }

        return true;
    }

    protected boolean handleStateChange(boolean onTouch) {
        switch (state) {
            // Leaving idle records lastPullTime, which scheduleReset uses to keep the bar open for
            // at least delayMillis.
            case 1:
                if (scrollOffset < 0) {
                    lastPullTime = System.currentTimeMillis();
                    state = 2;
                    setPullIconAnimating(true);
                    setRefreshIconAnimating(false);
                    pullDownContainer.setVisibility(View.VISIBLE);
                }
                return false;
            case 2:
                // Crossing the bar height arms the refresh; moving back to zero returns to idle.
                if (Math.abs(scrollOffset) >= defaultBarHeight) {
                    state = 4;
                    setRefreshIconAnimating(false);
                    pullDownContainer.setVisibility(View.VISIBLE);
                    markRefreshing();
                    return false;
                } else if (scrollOffset == 0) {
                    state = 1;
                }
                return false;
            case 4:
                if (Math.abs(scrollOffset) < defaultBarHeight) {
                    state = 2;
                    setRefreshIconAnimating(false);
                    pullDownContainer.setVisibility(View.VISIBLE);
                    markDismissing();
                }
                return false;
            case 6:
                if (scrollOffset == 0) {
                    state = 1;
                }
                return true;
            case 3:
            // Touching again during a release animation takes the state back to 4 or 2, depending
            // on the current distance.
            case 5:
                if (onTouch) {
                    if (Math.abs(scrollOffset) >= defaultBarHeight) {
                        state = 4;
                        setRefreshIconAnimating(false);
                        pullDownContainer.setVisibility(View.VISIBLE);
                        markRefreshing();
                        return true;
                    } else if (Math.abs(scrollOffset) < defaultBarHeight) {
                        state = 2;
                        setRefreshIconAnimating(false);
                        pullDownContainer.setVisibility(View.VISIBLE);
                        markDismissing();
                    } else if (scrollOffset == 0) {
                        state = 1;
                    }
                } else {
                    if (scrollOffset == 0) {
                        state = 1;
                    }
                }
                return true;
        }

        return false;
    }

    protected void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onReset();
        }
    }

    public void setPullListener(LoadMoreListener pullListener) {
        this.pullListener = pullListener;
    }

    @SuppressWarnings("unused")
    protected void updateViewState() {
        // Only switches visibility or animation when it differs, so calling this on every touch
        // event does little work.
        FrameLayout updateBar = this.updateBar;

        switch (state) {
            case 1:
                // Idle hides the bar and stops the pull icon and any running animator.
                if (updateBar.getVisibility() != View.GONE) {
                    updateBar.setVisibility(GONE);
                }
                setPullIconAnimating(false);
                cancelAnimator();
                break;

            case 4:
            case 5:
                if (updateBar.getVisibility() != View.VISIBLE) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
            case 3:
                if (updateBar.getVisibility() != View.VISIBLE) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                break;

            case 6:
            case 7:
                // The refresh icon starts once, on the first update after refreshing begins, when
                // alwaysShowIcon is set.
                if (this.refreshUpContainer.getVisibility() != View.VISIBLE && alwaysShowIcon) {
                    setRefreshIconAnimating(true);
                    setPullIconAnimating(false);
                }
                // The pending action runs once the bar is within 3 pixels of closed, and is then
                // cleared so it runs only once.
                if (scrollOffset >= -3 && pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
                if (pullDownContainer.getVisibility() != View.GONE) {
                    pullDownContainer.setVisibility(View.GONE);
                }
                if (updateBar.getVisibility() != View.VISIBLE) {
                    updateBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * An OutOfMemoryError while loading the drawable is caught and printed, leaving the icon
     * without a background; the animating methods skip a null background.
     */
    public void setIconBackground(ImageView imageView, int resId) {
        if (imageView != null) {
            try {
                imageView.setBackgroundResource(resId);

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    protected void setPullIconAnimating(boolean isAnimating) {
        // The cast relies on the background set in initViews being Animatable.
        Animatable refreshAnim = (Animatable) pullDownIcon.getBackground();
        if (refreshAnim != null) {
            if (isAnimating) {
                refreshAnim.start();
            } else {
                refreshAnim.stop();
            }
        }
    }

    protected void setRefreshIconAnimating(boolean isAnimating) {
        Animatable refreshAnim = (Animatable) refreshUpIcon.getBackground();
        if (refreshAnim != null) {
            if (isAnimating) {
                refreshAnim.start();
            } else {
                refreshAnim.stop();
            }
        }
        // The refresh icon's container is shown only while its animation runs.
        refreshUpContainer.setVisibility(isAnimating ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bar and its content are sized to the pull distance and the content is shifted down
        // by it; with offset -80 the bar spans 0 to 80 and the content 80 to height plus 80.
        updateBar.layout(0, 0, getMeasuredWidth(), -scrollOffset);
        refreshContent.layout(0, 0, getMeasuredWidth(), -scrollOffset);

        if (getContentView() != null) {
            getContentView().layout(0, -scrollOffset, getMeasuredWidth(), getMeasuredHeight() - scrollOffset);
        }
    }

    /**
     * Resets at once if more than delayMillis has passed since the pull began; otherwise waits out
     * the rest, so a pull begun 400 milliseconds ago resets after 600 more. The Handler is bound
     * to the calling thread's looper.
     */
    protected void scheduleReset(Date date) {
        if (System.currentTimeMillis() - lastPullTime > delayMillis) {
            reset();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, delayMillis - (System.currentTimeMillis() - lastPullTime));
        }
    }

    public void reset() {
        // An open bar animates closed and scrollBy then returns the state to idle; an already
        // closed bar goes idle at once.
        if (scrollOffset != 0) {
            animateClose();
        } else {
            state = 1;
        }
        pullDownContainer.clearAnimation();
        pullDownContainer.setVisibility(View.GONE);

        cancelAnimator();
        resetState = 2;
        lastPullTime = 0;
    }

    protected void markRefreshing() {
        if (resetState != 1) {
            resetState = 1;
        }
    }

    protected void markDismissing() {
        if (resetState != 2) {
            resetState = 2;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs after either rotate animation, but only while the view is attached and has a handler.
     * Both resetState branches post the same work with zero delay, so the change happens after the
     * current frame. The pull container is visible when the refresh icon is hidden or
     * alwaysShowIcon is set.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (getHandler() != null) {
            if (resetState == 1) {
                getHandler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                pullDownContainer.clearAnimation();
                                pullDownContainer.setVisibility(refreshUpContainer.getVisibility() == View.GONE ||
                                        alwaysShowIcon ? View.VISIBLE : View.GONE);
                            }
                        }, 0L);
            } else if (resetState == 2) {
                getHandler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                pullDownContainer.clearAnimation();
                                pullDownContainer.setVisibility(refreshUpContainer.getVisibility() == View.GONE ||
                                        alwaysShowIcon ? View.VISIBLE : View.GONE);
                            }
                        }, 0L);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void cancelAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void setHorizontalSwipeOnly(boolean horizontalSwipeOnly) {
        this.swipeHorizontalOnly = horizontalSwipeOnly;
    }

    /**
     * Direction of the current gesture in horizontal-only mode; IDLE until onScroll classifies the
     * first movement after ACTION_DOWN.
     */
    public enum SwipeType {
        SWIPE_TYPE_IDLE, SWIPE_TYPE_HORIZONTAL, SWIPE_TYPE_VERTICAL
    }

}
