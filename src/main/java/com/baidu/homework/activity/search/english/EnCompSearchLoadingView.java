package com.baidu.homework.activity.search.english;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.FrameAnimationDrawable;

/**
 * The view of search loading page of English composition module
 */
public class EnCompSearchLoadingView extends FrameLayout {
    /** The image view for loading animation. */
    private ImageView loadingImage;

    /** The container view for result, hidden at beginning. */
    private ViewGroup resultPanel;

    /** The content view hold everything in result, scrolls as animation going. */
    ViewGroup contentPanel;

    /** The line view of result, moves up and down as animation going. */
    View bottomLine;

    /** The task for animation, run regularly by a handler, calculate and update animation offsets. */
    private Runnable scrollTask = new Runnable() {
        /** The speed of scrolling in pixels per second. */
        private int scrollSpeed = isInEditMode() ? 400 : ScreenUtils.dpToPx(200.0F);

        /** The speed of the bouncing motion in pixels per second. */
        private int bounceSpeed = isInEditMode() ? 740 : ScreenUtils.dpToPx(370.0F);

        /** The range of the animation wrap in pixels. */
        private int wrapHeight = isInEditMode() ? 0 : ScreenUtils.dpToPx(360.0F);

        /** The range of the bouncing motion in pixels. */
        private int bounceRange = isInEditMode() ? 0 : ScreenUtils.dpToPx(220.0F);

        /** Processing timestamp of last run. */
        private long lastTime = 0;

        /** The calculated scroll offset in pixels of current position. */
        private float scrollOffset = isInEditMode() ? 0 : ScreenUtils.dpToPx(220.0F);

        /** The calculated bouncing offset in pixels of current position. */
        private float bounceOffset = 0;

        /** The bounce motion direction, which might be up or down. */
        private int direction = -1;

        // Advances both motions by real elapsed time, so the speed holds even when callbacks
        // arrive late.
        public void run() {
            // fetch the processing time, and calculate the interval between two time
            long now = SystemClock.elapsedRealtime();
            // The first run has a zero interval, so neither offset jumps when the loop starts.
            if (lastTime == 0) {
                lastTime = now;
            }
            // E.g. a 10 ms gap gives 0.01 s, which moves the content 2 dp at 200 dp per second.
            float seconds = (now - lastTime) / 1000f;
            lastTime = now;

            // calculate and update scroll offset
            float offset = scrollSpeed * seconds;
            scrollOffset -= offset;
            // Wraps back by wrapHeight once the content has scrolled past it, so the scroll loops.
            if (scrollOffset < -wrapHeight) {
                scrollOffset += wrapHeight;
            }
            contentPanel.setTranslationY(scrollOffset);

            // calculate and update bouncing offset
            offset = direction * seconds * bounceSpeed;
            bounceOffset += offset;
            // Reverses at plus or minus half of bounceRange (110 dp) and clamps to that edge, so
            // an overshoot never accumulates.
            if (direction < 0 && bounceOffset < -bounceRange / 2) {
                direction = 1;
                bounceOffset = -bounceRange / 2;
            } else if (direction > 0 && bounceOffset > bounceRange / 2) {
                direction = -1;
                bounceOffset = bounceRange / 2;
            }
            bottomLine.setTranslationY(bounceOffset);

            // do the same job again after specified period of time
            if (handler != null) {
                // Reschedules itself about every 10 ms; the loop stops once the handler is cleared
                // on detach.
                handler.postDelayed(this, 10);
            }
        }
    };

    /** The handler used to bring animation run as time went. */
    Handler handler = new Handler(Looper.getMainLooper());

    public EnCompSearchLoadingView(Context context) {
        super(context);
    }

    public EnCompSearchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnCompSearchLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingImage = ((ImageView) findViewById(R.id.enzuowen_search_loading_image));
        resultPanel = (ViewGroup) findViewById(R.id.enzuowen_search_loading_result_panel);
        bottomLine = findViewById(R.id.enzuowen_search_loading_result_view_image_2);
        contentPanel = (ViewGroup) findViewById(R.id.enzuowen_search_loading_result_view_2);

        // Both stay hidden until showResult runs after the frame animation ends.
        resultPanel.setVisibility(View.INVISIBLE);
        bottomLine.setVisibility(View.INVISIBLE);
    }

    /** Start loading animation. */
    public void startLoading() {
        FrameAnimationDrawable loadingDrawable = FrameAnimationDrawable.create(getContext(),
                R.drawable.enzuowen_search_loading_animation);
        loadingImage.setImageDrawable(loadingDrawable);
        // The result panel appears only after one full pass of the frame animation.
        int delay = loadingDrawable.getTotalDuration();
        loadingDrawable.start();

        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResult();
                }
            }, delay);
        }
    }

    /** Show result view. */
    void showResult() {
        resultPanel.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        contentPanel.setTranslationY(resultPanel.getHeight());
        if (handler != null) {
            // The first step runs synchronously; later steps arrive through the handler.
            scrollTask.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Removes both the pending showResult and the scroll loop; every post is guarded, so a
            // null handler ends all scheduling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
