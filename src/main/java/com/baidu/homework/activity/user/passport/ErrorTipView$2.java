package com.baidu.homework.activity.user.passport;

import android.view.animation.Animation;

class ErrorTipView$2
    implements Animation.AnimationListener
{

    final ErrorTipView view;

    ErrorTipView$2(ErrorTipView view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        view.tipText.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
