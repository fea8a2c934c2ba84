/*
 * Callbacks the presenter uses: show tabs, switch visible state.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.view;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

public interface ExerciseBookView {
    void showTabs();
    void showState(SwitchListViewUtil.ViewType type);
}
