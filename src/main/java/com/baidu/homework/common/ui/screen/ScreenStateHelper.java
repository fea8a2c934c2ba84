/*
 * Adds nothing to SwitchListViewUtil; its constructor passes the activity, result view and click
 * listener to the parent unchanged.
 */
package com.baidu.homework.common.ui.screen;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

/**
 * SwitchListViewUtil under the name the paper screen uses.
 */
public class ScreenStateHelper extends SwitchListViewUtil {
    public ScreenStateHelper(Activity activity, View resultView, View.OnClickListener onClickListener) {
        super(activity, resultView, onClickListener);
    }
}
