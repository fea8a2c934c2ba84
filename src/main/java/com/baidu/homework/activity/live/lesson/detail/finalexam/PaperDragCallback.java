/*
 * Feeds each height change of a drag layout back into that same layout: setMode receives the new
 * height and the old one is dropped. One instance is created each time an item view is bound.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import com.baidu.homework.activity.live.lesson.homework.ui.HeightChangeListener;
import com.baidu.homework.activity.live.lesson.homework.ui.PaperDragLinearLayout;

class PaperDragCallback implements HeightChangeListener {
    final FinalExamAdapter adapter;
    final PaperDragLinearLayout layout;

    PaperDragCallback(FinalExamAdapter adapter, PaperDragLinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onHeightChanged(int oldHeight, int newHeight) {
        layout.setMode(newHeight);

    }
}
