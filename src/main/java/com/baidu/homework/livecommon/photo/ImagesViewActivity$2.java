package com.baidu.homework.livecommon.photo;

import android.view.View;
import android.view.animation.Animation;

class ImagesViewActivity$2 implements Animation.AnimationListener {
    final ImagesViewActivity activity;

    ImagesViewActivity$2(ImagesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visible from the first frame, so readListenerFlags does not start the fade again.
        activity.bgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
