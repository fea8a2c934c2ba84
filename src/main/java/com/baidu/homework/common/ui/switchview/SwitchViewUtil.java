package com.baidu.homework.common.ui.switchview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

/**
 * SwitchListViewUtil for a view inside a list; the context is the screen's activity.
 */
public class SwitchViewUtil extends SwitchListViewUtil {
    public SwitchViewUtil(Context context, View resultView, View.OnClickListener onClickListener) {
        super((Activity) context, resultView, onClickListener);
    }
}
