package com.baidu.homework.activity.live.question;

import com.baidu.homework.common.ui.list.OnUpdateListener;

class LiveQuestionFragment$3 implements OnUpdateListener {
    final LiveQuestionFragment fragment;

    LiveQuestionFragment$3(LiveQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(boolean loadMore) {
        // loadMore true fetches the next offset; false reloads from offset 0.
        fragment.loadData(loadMore);
    }
}
