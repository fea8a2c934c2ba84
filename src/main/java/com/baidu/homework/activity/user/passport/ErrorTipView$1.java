package com.baidu.homework.activity.user.passport;

class ErrorTipView$1
    implements Runnable
{

    final ErrorTipView view;

    ErrorTipView$1(ErrorTipView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.hideTip();
    }
}
