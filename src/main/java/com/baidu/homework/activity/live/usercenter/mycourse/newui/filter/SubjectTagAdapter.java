/*
 * Shows each subject tag from MyCourseList as a selectable text item in the filter list, built on
 * FilterAdapter, which supplies the list, context and selectedId. It keys on typeId and typeName,
 * reports taps with filter kind 2 to the public FilterCallback, and highlights the item whose
 * typeId equals selectedId.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$TagList$SubjectListItem;

import java.util.List;

public class SubjectTagAdapter extends FilterAdapter<MyCourseList$TagList$SubjectListItem> {
    public FilterCallback listener;

    public SubjectTagAdapter(List<MyCourseList$TagList$SubjectListItem> items, FilterCallback listener, Context context, RecyclerView recyclerView) {
        super(items, context, recyclerView);
        this.listener = listener;
    }

    @Override
    public void bindItem(TextView view, final MyCourseList$TagList$SubjectListItem item) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 2 表示学科筛选
                listener.onItemSelected(2, item.typeId, item.typeName);
            }
        });
        view.setText(item.typeName);
        // The selected flag is written whether or not the ids match, which clears any highlight
        // left on a reused view.
        view.setSelected(item.typeId == selectedId);
    }
}
