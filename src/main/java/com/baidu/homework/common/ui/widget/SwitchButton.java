/*
 * A two-position toggle where a knob image slides inside a track inflated from a layout. Tapping
 * the view or the knob flips it; dragging moves the knob within the track's padded edges, and a
 * release snaps it to the nearer side. setOn feeds animateSwitch, which plays a linear slide,
 * updates checked, notifies the listener and swaps the track background, and then layoutKnob pins
 * the knob at its end place. onLayout and the touch handler fill in the shared knob and track
 * coordinates. Switching does nothing until a layout pass has recorded the track edges.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Switch button view.
 */
public class SwitchButton extends FrameLayout implements View.OnClickListener {

    /**
     * Track edges in the parent's coordinates, captured in onLayout; while both are zero,
     * animateSwitch does nothing.
     */
    int trackLeft, trackRight;
    private RelativeLayout track;
    private ImageView knob;
    private SwitchListener listener;
    private boolean checked = true;
    private Animation animation;
    /**
     * The track's left padding, used as the inset on both the left and the right side of the knob.
     */
    int paddingLeft;
    /**
     * Current knob bounds, shared by the touch handler, the animation math and layoutKnob, so
     * every writer must keep them equal to the knob's real layout.
     */
    int knobLeft, knobTop, knobRight, knobBottom;
    private int knobRadius;

    // switch state
    private int state = 1;

    private static final int STATE_LEFT = 1;
    private static final int STATE_RIGHT = 2;

    public SwitchButton(Context context) {
        super(context);
        init(context);
    }


    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is re-read only when the bounds change; the knob is then placed to match the
        // checked state, otherwise it keeps its current place.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            trackLeft = track.getLeft();
            trackRight = track.getRight();
            paddingLeft = track.getPaddingLeft();
            knobLeft = knob.getLeft();
            knobTop = knob.getTop();
            knobRight = knob.getRight();
            knobBottom = knob.getBottom();
            knobRadius = knob.getMeasuredWidth() / 2;
            layoutKnob();
        } else {
            // Reapplying the saved bounds stops the parent's default layout from resetting a knob
            // that was dragged or animated.
            knob.layout(knobLeft, knobTop, knobRight, knobBottom);
        }
    }

    @Override
    public void onClick(View v) {
        setOn(!checked, 100);
    }

    private void init(Context context) {

        // A tap anywhere on the view toggles the switch with a 100 ms slide.
        this.setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        track = (RelativeLayout) inflater.inflate(R.layout.view_switch_button, this)
                .findViewById(R.id.track);

        knob = (ImageView) track.findViewById(R.id.knob);
        knob.setOnTouchListener(new View.OnTouchListener() {
            // Last raw X position; it is reset after each move, so each dx is only the step since
            // the previous event.
            int downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used so the knob moving under the finger does
                        // not shift the reference point.
                        downX = (int) event.getRawX();
                        knobLeft = v.getLeft();
                        knobTop = v.getTop();
                        knobRight = v.getRight();
                        knobBottom = v.getBottom();
                        break;

                    case MotionEvent.ACTION_UP:
                        // a release without real movement counts as a click
                        if (Math.abs(downX - event.getRawX()) < 10) {
                            onClick(SwitchButton.this);
                            break;
                        }
                    // A release that moved 10 px or more falls through to here and snaps like a
                    // cancel.
                    case MotionEvent.ACTION_CANCEL:
                        snapToNearest();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Example: downX 100 and raw X 115 give dx 15, so the knob shifts 15 px
                        // right before clamping.
                        int dx = (int) event.getRawX() - downX;
                        knobLeft = v.getLeft() + dx;
                        knobRight = v.getRight() + dx;

                        // The knob is clamped so it stays inside the padded track on both sides
                        // while keeping its width.
                        if (knobLeft <= trackLeft + paddingLeft) {
                            knobLeft = trackLeft + paddingLeft;
                            knobRight = knobLeft + v.getWidth();
                        }

                        if (knobRight >= trackRight - paddingLeft) {
                            knobRight = trackRight - paddingLeft;
                            knobLeft = knobRight - v.getWidth();
                        }

                        v.layout(knobLeft, knobTop, knobRight, knobBottom);
                        downX = (int) event.getRawX();
                }

                // Consuming every event keeps taps on the knob from reaching the outer click
                // listener, so they are forwarded to onClick by hand.
                return true;
            }
        });
    }

    void snapToNearest() {
        float trackCenter = (float) ((trackRight - trackLeft) / 2.0);
        // Example: track 0 to 100 and a 20 px knob at left 50 give a center of 60 against 50, so
        // the switch turns on.
        float knobCenter = (float) ((knobRight - knobLeft) / 2.0) + knobLeft;
        if (knobCenter <= trackCenter) {
            setOn(false, 100);
        } else {
            setOn(true, 100);
        }
    }

    private void setOn(boolean on, int duration) {

        if (on) {
            state = STATE_LEFT;
        } else {
            state = STATE_RIGHT;
        }

        animateSwitch(on, duration);
    }

    private void animateSwitch(boolean on, int duration) {

        animation = null;
        // Before the first layout both edges are zero and the whole switch is skipped: checked
        // stays unchanged and no listener fires.
        if (trackRight != 0 || trackLeft != 0) {

            if (state == STATE_LEFT) {
                // Example: trackRight 200, padding 4 and knobRight 150 give a 46 px slide to the
                // right.
                int rightEnd = trackRight - paddingLeft - knobRight;
                animation = new TranslateAnimation(0, rightEnd, 0, 0);
            } else {
                // This is the distance from the knob to the padded left edge, negated so the knob
                // slides left.
                int leftEnd = knobLeft - trackLeft - paddingLeft;
                animation = new TranslateAnimation(0, -leftEnd, 0, 0);
            }

            animation.setDuration(duration);
            // When the slide ends, the knob is laid out at its end place.
            animation.setFillAfter(false);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    layoutKnob();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            animation.setInterpolator(new LinearInterpolator());

            // The listener and background change only on a real change, but setting the same value
            // still replays the slide.
            if (isChecked() != on) {
                checked = on;
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
                updateBackground();
            }

            knob.startAnimation(animation);
        }

    }

    private void layoutKnob() {
        if (checked) {
            // When checked, the knob sits at the right padded edge; for example, trackRight 200,
            // width 40 and padding 4 give 156 to 196.
            knobLeft = trackRight - knob.getMeasuredWidth() - paddingLeft;
            knobRight = knobLeft + knob.getMeasuredWidth();
        } else {
            knobLeft = trackLeft + paddingLeft;
            knobRight = knobLeft + knob.getMeasuredWidth();
        }
        knob.layout(knobLeft, knobTop, knobRight, knobBottom);
    }

    private void updateBackground() {
        if (checked) {
            track.setBackgroundDrawable(getContext().getResources()
                    .getDrawable(R.drawable.common_bg_switch_b));
        } else {
            track.setBackgroundDrawable(getContext().getResources()
                    .getDrawable(R.drawable.common_bg_switch_a));
        }
    }

    /**
     * Starts true and changes only inside animateSwitch, so it stays the same until the track has
     * been laid out.
     */
    public boolean isChecked() {
        return checked;
    }

}
