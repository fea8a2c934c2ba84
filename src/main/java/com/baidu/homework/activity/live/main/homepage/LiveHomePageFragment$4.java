package com.baidu.homework.activity.live.main.homepage;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class LiveHomePageFragment$4 extends NetErrorListener {

    final LiveHomePageFragment fragment;

    LiveHomePageFragment$4(LiveHomePageFragment livehomepagefragment) {
        fragment = livehomepagefragment;
    }

    @Override
    public void onErrorResponse(NetError error) {
        fragment.showLoadError();
        fragment.reportRequestTime();
        fragment.reportRenderTime();
    }
}
