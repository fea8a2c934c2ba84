/*
 * Seek bar callbacks for progress change, tracking start and stop, and a tracking reset.
 */
package com.baidu.homework.livecommon.widget;

import android.widget.SeekBar;

public interface SeekBarChangeListener {
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onTrackingReset();

    void onStartTracking(SeekBar seekBar);

    void onStopTracking(SeekBar seekBar);
}
