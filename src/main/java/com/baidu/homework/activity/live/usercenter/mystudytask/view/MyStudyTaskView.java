/*
 * Callbacks a presenter uses to push loaded tasks and view states to the screen and to read or set
 * the selected tag type.
 */
package com.baidu.homework.activity.live.usercenter.mystudytask.view;

import com.baidu.homework.common.net.model.v1.Remaintasklist;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

public interface MyStudyTaskView {

    void onTaskListLoaded(Remaintasklist list);

    void onViewTypeChanged(SwitchListViewUtil.ViewType viewType);

    int getSelectedTag();

    void setSelectedTag(int tag);
}
