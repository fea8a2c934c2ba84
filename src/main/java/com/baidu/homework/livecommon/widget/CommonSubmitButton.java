/*
 * Declares the states a submit button can be in (normal, gray, waiting) and holds the drawable
 * resource ids for its selected, airclass-selected and unselected backgrounds as class-wide
 * constants.
 */
package com.baidu.homework.livecommon.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework_livecommon.R;

public class CommonSubmitButton extends FrameLayout {
    protected CommonSubmitButton() {
        super(null);
    }

    // 各种状态
    public enum State {
        NORMAL,
        GRAY,
        WAITING
    }

    private static final int selectBgResId = R.drawable.live_common_style_select_bg;
    private static final int selectBgAirclassResId = R.drawable.live_common_style_select_bg_airclass;
    private static final int unselectBgResId = R.drawable.live_common_style_unselect_bg;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
    }
}
