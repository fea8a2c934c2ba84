/*
 * Receives the listen-read dialog's taps on the sample sound, record and next controls, plus close
 * and dismissal.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.widget.ImageView;

public interface ListenReadCallback {
    void onStandardSoundClick(PercentCircleView standardSoundView);

    void onRecordClick(PercentCircleView recordView);

    void onNextClick(ImageView nextView);

    void onClose();

    void onDismiss();
}
