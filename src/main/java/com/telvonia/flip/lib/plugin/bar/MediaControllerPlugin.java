/*
 * Runs the live lesson's control bar. It shows the bar, hides it automatically after five seconds,
 * and updates an elapsed or remaining time label once a second. MediaControllerView draws the bar,
 * MediaControllerHandler supplies the timed messages, and ScreenController changes screen-on,
 * system UI and brightness as the bar appears or disappears. The constructor shows the bar at
 * once, and onDestroy clears the view and the pending messages.
 */
package com.telvonia.flip.lib.plugin.bar;

import android.view.View;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.telvonia.flip.lib.plugin.bar.input.BarInputRequest;
import com.telvonia.flip.lib.plugin.bar.input.MediaControllerRequest;
import com.telvonia.flip.lib.plugin.bar.screen.ScreenController;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.util.TimeFormatter;

public class MediaControllerPlugin extends LiveBasePresenter {
    public BarInputRequest input;
    public MediaControllerRequest requester;
    private ScreenController screenController;
    private MediaControllerHandler handler;
    private boolean barVisible = false;
    private MediaControllerView barController;

    public MediaControllerPlugin(BarInputRequest input, MediaControllerRequest requester) {
        super(input.activity);
        this.input = input;
        this.requester = requester;
        // requester must be assigned before init, because the view copies it in its constructor.
        init();
    }

    private void init() {
        barController = new MediaControllerView(this);
        screenController = new ScreenController(activity);
        handler = new MediaControllerHandler(this);
        showBar();
        updateLessonTime();
    }

    private void updateLessonTime() {
        // A total of zero hides the duration label. Otherwise the label shows allTime divided by
        // 60 with integer division, so 5400 becomes "90" and 59 becomes "0".
        if (MediaConfig.allTime == 0) {
            barController.setAllTitleTimeVisibility(View.GONE);
        } else {
            barController.setAllTitleTimeVisibility(View.VISIBLE);
            barController.setDurationText((MediaConfig.allTime / 60) + "");
        }
    }

    public void toggleBar() {
        if (barController == null) {
            return;
        }
        // While help is open, a toggle only closes the help panel and leaves the bar as it is.
        if (barController.helpShowing) {
            barController.hideHelp();
            return;
        }
        if (barVisible) hideBar();
        else showBar();
    }

    public void showBar() {
        if (!barVisible) {
            ensureHandlers();
            barVisible = true;
            // Removing before posting keeps a single countdown chain; otherwise each show would
            // add another self-repeating loop.
            handler.removeMessages(MediaControllerHandler.MEDIA_CONTROLLER_REFRESH_COUNTDOWN);
            handler.sendEmptyMessageDelayed(MediaControllerHandler.MEDIA_CONTROLLER_REFRESH_COUNTDOWN, 1000);
            // Hides the bar after 5000 ms; keepBarVisible cancels this.
            handler.sendEmptyMessageDelayed(MediaControllerHandler.MEDIA_CONTROLLER_DISMISS, 5000);
            screenController.setKeepScreenOn(false);
            screenController.applySystemUiVisibility(true, barController.getView());
            screenController.setScreenBrightness(true);
            barController.show();
            barController.bringToFront();

            barController.setTitle(input.text);
        }
    }

    public void keepBarVisible() {
        // If the bar is already visible, showBar does nothing, and removing the dismiss message
        // still stops the auto-hide.
        showBar();
        if (handler != null) {
            handler.removeMessages(MediaControllerHandler.MEDIA_CONTROLLER_DISMISS);
        }
    }

    public void hideBar() {
        if (barVisible) {
            barVisible = false;
            if (handler != null) {
                // The countdown message keeps running, so the time label stays current while the
                // bar is hidden.
                handler.removeMessages(MediaControllerHandler.MEDIA_CONTROLLER_DISMISS);
            }
            screenController.setKeepScreenOn(true);
            barController.hide();
        }
    }

    private void ensureHandlers() {
        // Both are rebuilt together if either is missing.
        if (screenController == null || handler == null) {
            screenController = new ScreenController(activity);
            handler = new MediaControllerHandler(this);
        }
    }

    final void refreshCountDown() {
        if (requester != null) {
        }
        long delta;
        long now = TimeUtils.currentTimeMillis();
        // timeMillis is in seconds, so it is scaled to milliseconds before it is compared with the
        // current time.
        long startTime = input.timeMillis * 1000L;

        // delta is the time since the start. With a start of 100 s (100000 ms): at now = 99000 the
        // else branch shows 1000 ms remaining with state 1; at now = 100500, delta is 500, the
        // elapsed text is shown with state 2, and the requester is told the countdown reached
        // zero.
        if ((delta = now - startTime) >= 0) {
            String time = TimeFormatter.formatDuration(delta);
            barController.setCountdownText(time, 2);

            // notify when the countdown has just reached zero
            if (delta < 1000) {
                // Fires only on a tick less than one second after the start time.
                if(requester != null) {
                    requester.onCountDown2Zero();
                }
            }
        } else {
            String time = TimeFormatter.formatDuration(input.timeMillis * 1000L - now);
            barController.setCountdownText(time, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (barController != null) {
            barController.clear();
            barController = null;
        }

        if (handler != null) {
            // Removing both messages ends the countdown loop, which would otherwise keep posting
            // every second.
            handler.removeMessages(MediaControllerHandler.MEDIA_CONTROLLER_DISMISS);
            handler.removeMessages(MediaControllerHandler.MEDIA_CONTROLLER_REFRESH_COUNTDOWN);
        }

        screenController = null;
    }
}
