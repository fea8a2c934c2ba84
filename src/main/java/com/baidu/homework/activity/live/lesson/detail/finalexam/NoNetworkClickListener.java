/*
 * Retry handler for a material item's no-network view. When a network connection is present it
 * binds the captured item view again at its position, which reloads its web view and inner pager;
 * otherwise it shows a no-network toast.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.view.View;
import android.widget.Toast;

import com.baidu.homework.common.utils.NetworkUtils;
import com.homework.lib_lessondetail.R;

class NoNetworkClickListener implements View.OnClickListener {
    final FinalExamAdapter adapter;
    final View itemView;
    final int position;

    NoNetworkClickListener(FinalExamAdapter adapter, View itemView, int pos) {
        this.adapter = adapter;
        this.itemView = itemView;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected()) {
            adapter.bindItemView(itemView, position);
        } else {
            Toast.makeText(adapter.context, R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
