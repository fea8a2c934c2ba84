package com.baidu.homework.activity.live.question;

import com.baidu.homework.common.net.SuccessListener;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist;

class LiveQuestionFragment$5 extends SuccessListener<Coursedayigetquestionlist> {
    final LiveQuestionFragment fragment;
    final boolean refresh;

    LiveQuestionFragment$5(LiveQuestionFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Coursedayigetquestionlist response) {
        fragment.response = response;
        // buildDisplayList must run before setItems, because it rebuilds displayItems from the new
        // response.
        fragment.buildDisplayList(refresh);
        fragment.adapter.setItems(fragment.displayItems, fragment.response.showAsk == 1);
        fragment.emptyText.setText(response.desc);
        if (fragment.listView != null && fragment.adapter != null) {
            // Passes whether the adapter is empty and whether hasMore equals 1.
            fragment.listView.refresh(fragment.adapter.getCount() == 0, false, response.hasMore == 1);
        }
        // Button and empty-view state come from this response, after the list is updated.
        fragment.updateAskButton(response);
        fragment.updateEmptyView(response);
    }
}
