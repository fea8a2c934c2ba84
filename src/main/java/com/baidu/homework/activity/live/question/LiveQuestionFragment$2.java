package com.baidu.homework.activity.live.question;

import android.view.View;
import android.widget.AbsListView;

class LiveQuestionFragment$2 implements AbsListView.OnScrollListener {
    final LiveQuestionFragment fragment;

    LiveQuestionFragment$2(LiveQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.adapter != null && fragment.adapter.getCount() >= 1) {
            // Header views take list positions but are not adapter items, so subtract them. A
            // negative index means the header row is at the top.
            int index = firstVisibleItem - fragment.listView.getListView().getHeaderViewsCount();
            Object item;
            if (index < 0) {
                fragment.stickyHeader.setVisibility(View.GONE);
                fragment.stickyVisible = false;
            } else {
                item = fragment.adapter.getItem(index);
                // Only QuestionListItemInfo entries update the label. Any other item leaves the
                // previous visibility flag unchanged.
                if (item instanceof QuestionListItemInfo) {
                    fragment.stickyVisible = true;
                    fragment.stickyHeader.setVisibility(View.VISIBLE);
                    String data = ((QuestionListItemInfo) item).text;
                    // formatMonthDay needs 月 in this text.
                    data = fragment.formatMonthDay(data);
                    fragment.stickyHeader.setText(data);
                }
            }

            // the sticky date header stays hidden while the list is refreshing
            fragment.stickyHeader.setVisibility(!fragment.isRefreshing && fragment.stickyVisible?View.VISIBLE : View.GONE);
        }
    }
}
