package com.baidu.homework.activity.live.usercenter.mystudytask.view;

import android.view.View;
import android.widget.AdapterView;

import com.homework.lib_lessondetail.R;

/**
 * 点一行任务: 与点它的操作按钮相同(由TaskItemViewHolder处理)
 */
class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final MyStudyTaskActivity activity;

    TaskItemClickListener(MyStudyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View tip = view.findViewById(R.id.live_base_mystudy_task_item_tip);
        if (tip != null && tip.getTag() != null) {
            tip.performClick();
        }
    }
}
