/*
 * Shows each course-status tag from MyCourseList as a selectable text item in the filter list,
 * built on FilterAdapter, which supplies the list, context and selectedId. Tapping a tag reports
 * its tageId and tagName to the FilterCallback, and the item is drawn as selected when its tageId
 * equals selectedId.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$TagList$StatusListItem;

import java.util.List;

public class StatusTagAdapter extends FilterAdapter<MyCourseList$TagList$StatusListItem> {
    FilterCallback listener;
    public StatusTagAdapter(List<MyCourseList$TagList$StatusListItem> items, FilterCallback listener, Context context, RecyclerView recyclerView) {
        super(items, context, recyclerView);
        this.listener = listener;
    }

    @Override
    public void bindItem(TextView view, final MyCourseList$TagList$StatusListItem item) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 1 表示状态筛选
                listener.onItemSelected(1, item.tageId, item.tagName);
            }
        });
        view.setText(item.tagName);
        // The selected flag is written whether or not the ids match, so a reused view never keeps
        // a previous item's highlight.
        view.setSelected(item.tageId == selectedId);
    }
}
