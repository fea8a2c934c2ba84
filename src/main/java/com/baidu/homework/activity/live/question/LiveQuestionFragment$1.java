package com.baidu.homework.activity.live.question;

import com.baidu.homework.common.ui.list.core.RefreshStateListener;

/**
 * Lets the scroll listener hide the sticky date header while a pull refresh runs.
 */
class LiveQuestionFragment$1 implements RefreshStateListener {
    final LiveQuestionFragment fragment;

    LiveQuestionFragment$1(LiveQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStart() {
        fragment.isRefreshing = true;
    }

    @Override
    public void onRefreshEnd() {
        fragment.isRefreshing = false;
    }
}
