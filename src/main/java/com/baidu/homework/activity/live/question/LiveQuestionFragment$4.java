package com.baidu.homework.activity.live.question;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist;
import com.baidu.homework.common.net.model.v1.Coursedayigetquestionlist$ListItem;

class LiveQuestionFragment$4 implements AdapterView.OnItemClickListener {
    final LiveQuestionFragment fragment;

    LiveQuestionFragment$4(LiveQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.displayItems != null && !fragment.displayItems.isEmpty()) {
            // Subtracting header views gives the index into displayItems. Clicks on the header are
            // ignored, and indices past the end clamp to the last row.
            int index = position - fragment.listView.getListView().getHeaderViewsCount();
            if (index >= 0) {
                if (index >= fragment.displayItems.size()) {
                    index = fragment.displayItems.size() - 1;
                }
                Coursedayigetquestionlist$ListItem listItem = ((QuestionListItemInfo) fragment.displayItems.get(index)).listItem;
                // Request 4098 is the code the host activity handles by hiding the red dot and
                // reloading the first tab.
                fragment.getActivity().startActivityForResult(QuestionDetailsActivity.createIntent(fragment.getActivity(), listItem.qid, false, fragment.courseId, listItem.studentUid, fragment.type),
                        4098);
            }
        }
    }
}
