package com.baidu.homework.activity.live.main.homepage;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GoodsCourseindexv4;

class LiveHomePageFragment$3 extends NetResponseListener {

    final LiveHomePageFragment fragment;

    LiveHomePageFragment$3(LiveHomePageFragment livehomepagefragment) {
        fragment = livehomepagefragment;
    }

    @Override
    public void onCacheResponse(Object o) {
        handleCacheResponse((GoodsCourseindexv4) o);
    }

    @Override
    public void onResponse(Object o) {
        handleNetResponse((GoodsCourseindexv4) o);
    }

    public void handleNetResponse(GoodsCourseindexv4 response) {
        fragment.onCourseIndexLoaded(response, false);
        fragment.reportRequestTime();
        fragment.reportRenderTime();
    }

    public void handleCacheResponse(GoodsCourseindexv4 response) {
        fragment.onCourseIndexLoaded(response, true);
        fragment.reportRenderTime();
    }
}
