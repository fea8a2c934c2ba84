package com.baidu.homework.activity.live.main.homepage;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.homework.activity.live.main.banner.SharedVideoHolder;
import com.baidu.homework.common.ui.screen.ScreenUtils;

class LiveHomePageFragment$2 implements android.widget.AbsListView.OnScrollListener {

    final LiveHomePageFragment fragment;

    LiveHomePageFragment$2(LiveHomePageFragment livehomepagefragment) {
        fragment = livehomepagefragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        if (fragment.headerView.getTop() == 0) {
            fragment.tabBarView.setVisibility(View.INVISIBLE);
        } else {
            fragment.tabBarView.setVisibility(View.VISIBLE);
        }
        if (Math.abs(fragment.headerView.getTop()) > fragment.bannerHeight - ScreenUtils.dpToPx(12.0F) * 2) {
            if (SharedVideoHolder.getSharedVideoView(fragment.getContext()).getParent() != null) {
                SharedVideoHolder.getSharedVideoView(fragment.getContext()).pause();
            }
        } else if (SharedVideoHolder.getSharedVideoView(fragment.getContext()).getParent() != null) {
            SharedVideoHolder.getSharedVideoView(fragment.getContext()).start();
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
