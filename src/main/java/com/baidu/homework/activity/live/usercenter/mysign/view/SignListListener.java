/*
 * Callbacks the lesson-list loader uses to choose the screen state and deliver loaded lessons.
 */
package com.baidu.homework.activity.live.usercenter.mysign.view;

import com.baidu.homework.common.net.model.v1.Lessonvideosignlist;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

public interface SignListListener {

    void switchViewType(SwitchListViewUtil.ViewType type);

    /**
     * 课程列表数据加载完成
     */
    void onSignListLoaded(Lessonvideosignlist data);
}
