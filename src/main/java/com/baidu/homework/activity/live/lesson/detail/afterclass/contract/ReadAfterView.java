/*
 * Declares what a read-after screen offers its controller: a hook for a playback listener, error
 * and pass reports that take an int, and access to its activity.
 */
package com.baidu.homework.activity.live.lesson.detail.afterclass.contract;

import com.baidu.homework.activity.live.lesson.detail.afterclass.view.ReadAfterActivity;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;

public interface ReadAfterView {
    void setPlayListener(VoicePlayChangedListener listener);

    void showError(int exerciseIndex);

    void onPassed(int exerciseIndex);

    ReadAfterActivity getReadAfterActivity();
}
