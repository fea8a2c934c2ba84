/*
 * Hooks a playback bar calls on play, pause, progress change and the start and end of seek-bar
 * tracking.
 */
package com.baidu.homework.livecommon.widget;

import android.widget.SeekBar;

public interface PlaybackController {
    void onPlay();

    void onStartTracking(SeekBar seekBar);

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onPause();

    void onStopTracking(SeekBar seekBar);
}
