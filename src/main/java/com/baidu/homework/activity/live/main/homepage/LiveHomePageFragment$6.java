package com.baidu.homework.activity.live.main.homepage;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class LiveHomePageFragment$6 extends NetErrorListener {

    final LiveHomePageFragment fragment;

    LiveHomePageFragment$6(LiveHomePageFragment livehomepagefragment) {
        fragment = livehomepagefragment;
    }

    @Override
    public void onErrorResponse(NetError error) {
    }
}
