package com.baidu.homework.activity.live.main.homepage;

import android.view.View;

import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

class LiveHomePageFragment$7 implements android.view.View.OnClickListener {

    final LiveHomePageFragment fragment;

    LiveHomePageFragment$7(LiveHomePageFragment livehomepagefragment) {
        fragment = livehomepagefragment;
    }

    @Override
    public void onClick(View view) {
        com.baidu.homework.common.stat.StatManager.trackEvent("LIVE_NO_NETWORK_DOWNLAOD_CLICKED");
        try {
            fragment.startActivity(FunctionRouter.createIntent(Function.DOWNLOAD_MONITOR, null));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
