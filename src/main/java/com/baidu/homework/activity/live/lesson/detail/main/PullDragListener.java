/*
 * Turns the signed pull offset of a list into a direction: a positive offset calls onDragDown and
 * a negative one calls onDragUp. A zero offset or a null listener does nothing.
 */
package com.baidu.homework.activity.live.lesson.detail.main;

import com.baidu.homework.common.ui.list.core.PullOffsetListener;

class PullDragListener implements PullOffsetListener {
    final LessonDetailHelper detailHelper;
    final DragDirectionListener listener;
    PullDragListener(LessonDetailHelper detailHelper, DragDirectionListener listener) {
        this.detailHelper = detailHelper;
        this.listener = listener;
    }

    @Override
    public void onPull(float offSide) {
        if (null != listener) {
            if (offSide > 0) {
                listener.onDragDown();
            } else if (offSide < 0) {
                listener.onDragUp();
            }
        }
    }
}
