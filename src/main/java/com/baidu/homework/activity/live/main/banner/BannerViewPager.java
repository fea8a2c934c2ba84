/*
 * Extends ViewPager with timed auto-advance and tap detection for the banner carousel. Auto-play
 * is one delayed message 0 on AutoScrollHandler. startAutoPlay queues it, and a finger down or a
 * detach removes it. Releasing or cancelling a touch queues it again while autoPlaying is true.
 * Every touch still reaches ViewPager, so swiping keeps working alongside these checks.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BannerViewPager extends ViewPager {
    
    int intervalMs;
    boolean scrollEnabled;

    private AutoScrollHandler autoPlayHandler;
    /**
     * Set by startAutoPlay and cleared only by stopAutoPlay; it decides whether a touch release
     * restarts the timer.
     */
    private boolean autoPlaying = false;

    /**
     * Number of distinct banners, used as the modulo that maps a page position back to a list
     * index; it starts at 1, so the index is 0 until setRealItemCount is called.
     */
    private int realItemCount = 1;
    private OnBannerPageChangeListener pageClickListener;

    public void setPageClickListener(OnBannerPageChangeListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public void setRealItemCount(int realItemCount) {
        this.realItemCount = realItemCount;
    }

    public BannerViewPager(Context context) {
        super(context);
        init();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.autoPlayHandler = new AutoScrollHandler(this);

        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private long downTime;
    private int touchSlop;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                downTime = System.currentTimeMillis();
                // Holding a finger on the banner halts auto-advance until the touch ends.
                this.autoPlayHandler.removeMessages(0);
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                upX = ev.getX();
                upY = ev.getY();
                if(((int)Math.abs(upX - downX) > touchSlop || (int)Math.abs(upY - downY) > touchSlop)) {
                    // Zeroing the down point marks the gesture as a drag, so the tap check on
                    // release fails.
                    downY = downX = 0;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (this.autoPlaying) {
                    resumeAutoPlay();
                }

                upX = ev.getX();
                upY = ev.getY();
                // A tap needs the down point still set and less than touchSlop of movement on both
                // axes, and the press must last under 200 ms. Example: with 4 banners and current
                // item 16385, the listener receives 16385 % 4 = 1, the second banner.
                if((int)downX != 0 && (int)downY != 0 && (int)Math.abs(upX - downX) < touchSlop && (int)Math.abs(upY - downY) < touchSlop) {
                    downY = downX = upX = upY = 0;
                    if (this.pageClickListener != null) {
                        if(System.currentTimeMillis() - downTime < 200) {
                            this.pageClickListener.onPageSelected(this, getCurrentItem() % realItemCount);
                        }
                    }
                }
                
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (this.autoPlaying) {
                    resumeAutoPlay();
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void startAutoPlay(int delayMs) {
        // With fewer than two pages there is nothing to rotate, so autoPlaying is left unchanged
        // and no message is queued.
        if(getAdapter().getCount() <= 1) {
            return;
        }

        this.intervalMs = delayMs;
        this.autoPlaying = true;
        // Removing first keeps a single pending message, so repeated calls reset the delay instead
        // of stacking advances.
        this.autoPlayHandler.removeMessages(0);
        this.autoPlayHandler.sendEmptyMessageDelayed(0, delayMs);
    }

    public void nextPage() {
        setCurrentItem(getCurrentItem() + 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.autoPlayHandler.removeMessages(0);
    }

    public void resumeAutoPlay() {
        // An interval of 0 falls back to 5000 ms.
        int interval = this.intervalMs != 0 ? this.intervalMs : 5000;
        startAutoPlay(interval);
    }

    public void stopAutoPlay() {
        this.autoPlaying = false;
        this.autoPlayHandler.removeMessages(0);
    }
}
