package com.baidu.homework.common.ui.screen;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

/**
 * SwitchListViewUtil under the name some screens use; switchTo is showView.
 */
public class SwitchViewUtil extends SwitchListViewUtil {
    public SwitchViewUtil(Activity activity, View resultView, View.OnClickListener onClickListener) {
        super(activity, resultView, onClickListener);
    }

    public void switchTo(ViewType type) {
        this.showView(type);
    }
}
