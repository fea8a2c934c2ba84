/*
 * A text view that calls a tick listener once a second while it has been started and its window is
 * visible. It changes none of its own text; the listener decides what to display on each tick.
 * start, stop, window-visibility changes and detaching all funnel into updateTicking, which
 * schedules or cancels a self-reposting runnable only when the combined state changes.
 */
package com.baidu.homework.activity.live.main.card.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class CountDownTextView extends AppCompatTextView {
    private long baseTime;
    private CountDownTickListener tickListener;
    private boolean running;
    private boolean windowVisible;
    /**
     * Mirrors whether tickRunnable is currently scheduled; updateTicking compares against it to
     * avoid double posting or redundant removal.
     */
    boolean ticking;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetBaseTime();
    }

    private void resetBaseTime() {
        baseTime = SystemClock.elapsedRealtime();
    }

    public void setOnTickListener(CountDownTickListener listener) {
        this.tickListener = listener;
    }

    public void start() {
        running = true;
        updateTicking();
    }

    public void stop() {
        running = false;
        updateTicking();
    }

    /**
     * Reports itself to accessibility services as a Chronometer.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return Chronometer.class.getName();
    }

    /**
     * Reposts itself every 1000 ms while ticking is true; the check ends the chain if a run fires
     * after ticking has turned false.
     */
    final Runnable tickRunnable = new Runnable() {
        public void run() {
            if (ticking) {
                dispatchTick();

                long next = 1000;

                CountDownTextView.this.postDelayed(tickRunnable, next);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching counts as an invisible window, so the pending runnable is removed and no ticks
        // reach a detached view.
        windowVisible = false;
        updateTicking();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        windowVisible = visibility == VISIBLE;
        updateTicking();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // updateTicking reads only windowVisible and running, so this view's own visibility
        // changes do not start or stop ticking.
        updateTicking();
    }

    // Ticks once a second only while started and the window is visible.
    private void updateTicking() {
        // windowVisible starts false, so start() before the window becomes visible schedules
        // nothing until onWindowVisibilityChanged reports VISIBLE. Because work happens only on a
        // state change, repeated start() calls do not stack runnables. Example: start() with a
        // visible window ticks at once, then at 1000 ms, 2000 ms, and so on.
        boolean newTicking = windowVisible && running;
        if (newTicking != ticking) {
            if (newTicking) {
                dispatchTick();
                postDelayed(tickRunnable, 1000);
            } else {
                removeCallbacks(tickRunnable);
            }
            ticking = newTicking;
        }
    }

    void dispatchTick() {
        if (tickListener != null) {
            tickListener.onChronometerTick(this);
        }
    }

}
